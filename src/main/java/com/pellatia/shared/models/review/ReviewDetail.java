/*
 * Holds one review as Gson reads it from the keyed JSON fields, and carries it between Android
 * components as a Parcelable. The protected Parcel constructor and writeToParcel must handle the
 * fields in one shared order: key, title, text, owner flag, rating, feedback count, date, then
 * comments. A Parcel is read back by position, not by name. Each nullable field (rating, date,
 * comments) is preceded by a presence byte so that null survives the round trip, while the
 * primitive fields have no null state and default to false or 0.
 */
package com.pellatia.shared.models.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReviewDetail implements Parcelable {
    @SerializedName("key")
    private String key;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("isOwner")
    private boolean isOwner;

    /**
     * Boxed so a missing rating stays null instead of becoming 0; the parcel code keeps that
     * difference with a flag byte.
     */
    @SerializedName("rating")
    private Integer rating;

    @SerializedName("positiveFeedbackCount")
    private int positiveFeedbackCount;

    @SerializedName("submissionDate")
    private Date submissionDate;

    @SerializedName("comments")
    private List<ReviewComment> comments;

    /**
     * Gson and callers use this empty constructor; fields stay null, false or 0 until set.
     */
    public ReviewDetail() {
    }

    public List<ReviewComment> getComments() {
        return comments;
    }

    public String getKey() {
        return key;
    }

    public boolean getOwner() {
        return isOwner;
    }

    public int getPositiveFeedbackCount() {
        return positiveFeedbackCount;
    }

    public Integer getRating() {
        return rating;
    }

    public Date getSubmissionDate() {
        return submissionDate;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setComments(final List<ReviewComment> comments) {
        this.comments = comments;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setOwner(final boolean owner) {
        isOwner = owner;
    }

    public void setPositiveFeedbackCount(final int positiveFeedbackCount) {
        this.positiveFeedbackCount = positiveFeedbackCount;
    }

    public void setRating(final Integer rating) {
        this.rating = rating;
    }

    public void setSubmissionDate(final Date submissionDate) {
        this.submissionDate = submissionDate;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel; each read must match the write
     * order, or every later field gets the wrong bytes.
     */
    protected ReviewDetail(Parcel in) {
        key = in.readString();
        title = in.readString();
        text = in.readString();
        isOwner = in.readByte() != 0;
        // Presence byte: 0 means the rating was null and no int follows; a rating of 4 was written
        // as the byte 1 and then the int 4.
        if (in.readByte() == 0) {
            rating = null;
        } else {
            rating = in.readInt();
        }
        positiveFeedbackCount = in.readInt();
        if (in.readByte() == 0) {
            submissionDate = null;
        } else {
            // The date travels as epoch milliseconds taken from getTime.
            submissionDate = new Date(in.readLong());
        }
        // The ReviewComment class loader lets readList rebuild the list elements; an empty list
        // comes back as an empty list, not null.
        if (in.readByte() == 0x01) {
            comments = new ArrayList<ReviewComment>();
            in.readList(comments, ReviewComment.class.getClassLoader());
        } else {
            comments = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeByte((byte) (isOwner ? 0x01 : 0x00));
        if (rating == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(rating);
        }
        dest.writeInt(positiveFeedbackCount);
        if (submissionDate == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeLong(submissionDate.getTime());
        }
        // A null list writes only the 0 byte; a non-null list, even an empty one, writes 1 and
        // then the list.
        if (comments == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(comments);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild ReviewDetail instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<ReviewDetail> CREATOR = new Parcelable.Creator<ReviewDetail>() {
        @Override
        public ReviewDetail createFromParcel(Parcel in) {
            return new ReviewDetail(in);
        }

        @Override
        public ReviewDetail[] newArray(int size) {
            return new ReviewDetail[size];
        }
    };
}
