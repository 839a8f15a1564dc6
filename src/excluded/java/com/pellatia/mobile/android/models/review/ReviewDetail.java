/*
 * Holds one resident review's fields and carries them between Android components as a Parcelable.
 * Each field carries an ApiField key and is exposed through plain getters and setters.
 * writeToParcel and the Parcel constructor must stay in lockstep, because a Parcel has no field
 * names and is read back strictly in the order it was written. That order is key, title, text,
 * owner flag, rating, feedback count, then the submission date, which differs from the declaration
 * order.
 */
package com.pellatia.mobile.android.models.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.ApiField;

/**
 * The ReviewDetail class. This class will describe the detailed view of that data regarding a
 * resident review.
 */
public class ReviewDetail implements Parcelable {
    public ReviewDetail() {}

    @ApiField(value = "key")
    private String key;

    @ApiField(value = "title")
    private String title;

    @ApiField(value = "text")
    private String text;

    @ApiField(value = "isOwner")
    private boolean isOwner;

    @ApiField(value = "submissionDate")
    private Date submissionDate;

    /**
     * Boxed so a review can have no rating, and a null rating survives parceling through
     * writeValue and readValue.
     */
    @ApiField(value = "rating")
    private Integer rating;

    @ApiField(value = "positiveFeedbackCount")
    private int positiveFeedbackCount;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public Date getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(Date submissionDate) {
        this.submissionDate = submissionDate;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public int getPositiveFeedbackCount() {
        return positiveFeedbackCount;
    }

    public void setPositiveFeedbackCount(int positiveFeedbackCount) {
        this.positiveFeedbackCount = positiveFeedbackCount;
    }

    // region Parcelable Members
    protected ReviewDetail(Parcel in) {
        key = in.readString();
        title = in.readString();
        text = in.readString();
        // The owner flag travels as a single byte, 1 for true and 0 for false, and any nonzero
        // byte reads back as true.
        isOwner = in.readByte() != 0;
        // readValue first reads the type tag that writeValue put in front, so a null rating comes
        // back as null rather than 0.
        rating = (Integer) in.readValue(Integer.class.getClassLoader());
        positiveFeedbackCount = in.readInt();

        // A leading byte marks whether a date follows. A 0 means none, so no long is read;
        // otherwise the date is rebuilt from the millisecond value that getTime produced on the
        // writing side.
        if (in.readByte() == 0) {
            submissionDate = null;
        } else {
            submissionDate = new Date(in.readLong());
        }
    }

    /**
     * Required by Parcelable to rebuild instances through the protected constructor; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<ReviewDetail> CREATOR = new Creator<ReviewDetail>() {
        @Override
        public ReviewDetail createFromParcel(Parcel in) {
            return new ReviewDetail(in);
        }

        @Override
        public ReviewDetail[] newArray(int size) {
            return new ReviewDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeValue(rating);
        dest.writeInt(positiveFeedbackCount);

        // A null date is written as a single 0 byte with no long after it, which matches the
        // reader's check.
        if (submissionDate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(submissionDate.getTime());
        }
    }
    // endregion
}
