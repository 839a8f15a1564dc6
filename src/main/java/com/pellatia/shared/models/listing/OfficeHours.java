/*
 * Holds one day's office hours: a day name, an optional numeric day and a time-range string, read
 * from the JSON keys "day", "dayIso" and "timeRange", and passes them through a Parcel. The
 * numeric day is a nullable Integer, so both parcel directions wrap it in a presence byte placed
 * between the two strings.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfficeHours implements Parcelable {

    public static final Creator<OfficeHours> CREATOR = new Creator<OfficeHours>() {
        @Override
        public OfficeHours createFromParcel(Parcel source) {
            return new OfficeHours(source);
        }

        @Override
        public OfficeHours[] newArray(int size) {
            return new OfficeHours[size];
        }
    };
    @SerializedName("day")
    private String dayOfWeek;
    /**
     * Boxed, so an absent "dayIso" stays null and distinct from any numeric day.
     */
    @SerializedName("dayIso")
    private Integer dayOfWeekIso;
    @SerializedName("timeRange")
    private String timeRange;

    protected OfficeHours(Parcel source) {
        dayOfWeek = source.readString();
        // Byte 0 means writeToParcel saw null and wrote no int, so nothing more is read for this
        // field; any other byte is followed by the int.
        if (source.readByte() == 0) {
            dayOfWeekIso = null;
        } else {
            dayOfWeekIso = source.readInt();
        }
        timeRange = source.readString();
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public Integer getDayOfWeekIso() {
        return dayOfWeekIso;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfWeekIso(Integer dayOfWeekIso) {
        this.dayOfWeekIso = dayOfWeekIso;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dayOfWeek);
        if (dayOfWeekIso == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dayOfWeekIso);
        }
        dest.writeString(timeRange);
    }
}
