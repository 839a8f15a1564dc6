/*
 * Holds one day's office hours: a day label, an optional numeric day code and a time-range string,
 * with a setter for each. It is parcelled as the day, then the flagged day code, then the time
 * range.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public class OfficeHours  implements Parcelable {

    @aky(a = "day")
    private String dayOfWeek;

    @aky(a = "dayIso")
    private Integer dayOfWeekIso;

    @aky(a = "timeRange")
    private String timeRange;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Integer getDayOfWeekIso() {
        return dayOfWeekIso;
    }

    public void setDayOfWeekIso(Integer dayOfWeekIso) {
        this.dayOfWeekIso = dayOfWeekIso;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    protected OfficeHours(Parcel in) {
        dayOfWeek = in.readString();
        // A zero flag byte means no int follows, so a null day code is restored without reading a
        // number. Any other flag reads the int.
        if (in.readByte() == 0) {
            dayOfWeekIso = null;
        } else {
            dayOfWeekIso = in.readInt();
        }
        timeRange = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dayOfWeek);
        // Null cannot be written with writeInt, so a presence byte comes before the value. Writing
        // 1 and then 3 lets the constructor tell a code of 3 apart from an absent code.
        if (dayOfWeekIso == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dayOfWeekIso);
        }
        dest.writeString(timeRange);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OfficeHours> CREATOR = new Parcelable.Creator<OfficeHours>() {
        @Override
        public OfficeHours createFromParcel(Parcel in) {
            return new OfficeHours(in);
        }

        @Override
        public OfficeHours[] newArray(int size) {
            return new OfficeHours[size];
        }
    };
}
