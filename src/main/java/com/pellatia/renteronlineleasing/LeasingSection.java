/*
 * Holds one section of the leasing flow: its step labels, section type, completion percentage,
 * status and icon resource, and can be sent through a Parcel. Only the percentage and status can
 * change; a caller sets the percentage and then calls updateStatus to derive the status from it.
 * equals, hashCode and toString read all five fields, while copy and copy$default build new
 * instances instead of changing this one.
 */
package com.pellatia.renteronlineleasing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LeasingStatus;
import unnamed.SectionType;

public final class LeasingSection implements Parcelable {
    private final List<String> steps;
    private final SectionType section;
    private int completePercentage;
    private LeasingStatus status;
    private final int icon;

    /**
     * Rebuilds instances by reading fields in the same order that writeToParcel writes them.
     */
    public static final Creator CREATOR = new LeasingSectionCreator();

    public LeasingSection(List<String> steps, SectionType section, int completePercentage, LeasingStatus status, int icon) {
        this.steps = steps;
        this.section = section;
        this.completePercentage = completePercentage;
        this.status = status;
        this.icon = icon;
    }

    public final List<String> getSteps() {
        return this.steps;
    }

    public final SectionType getSection() {
        return this.section;
    }

    public final void setCompletePercentage(int completePercentage) {
        this.completePercentage = completePercentage;
    }

    public final int getCompletePercentage() {
        return this.completePercentage;
    }

    public final void setStatus(LeasingStatus status) {
        this.status = status;
    }

    public final LeasingStatus getStatus() {
        return this.status;
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * Maps the percentage to a status: 0 through 99 gives INCOMPLETE and exactly 100 gives
     * COMPLETED; any other value, such as -5 or 120, leaves the current status as it was.
     */
    public final void updateStatus () {

        if (0 <= completePercentage && 99 >= completePercentage) {
            status = LeasingStatus.INCOMPLETE;
        } else if (completePercentage == 100){
            status = LeasingStatus.COMPLETED;
        }
    }

    /**
     * Each set mask bit keeps this section's value for one argument instead of the passed one: 1
     * steps, 2 section, 4 percentage, 8 status, 16 icon. For example, mask 12 takes the new steps,
     * section and icon but keeps the current percentage and status; the marker argument is not
     * read.
     */
    public static LeasingSection copy$default(LeasingSection leasingSection, List steps, SectionType section,
            int completePercentage, LeasingStatus status, int icon, int mask, Object marker) {
        if ((mask & 1) != 0) {
            steps = leasingSection.steps;
        }

        if ((mask & 2) != 0) {
            section = leasingSection.section;
        }

        if ((mask & 4) != 0) {
            completePercentage = leasingSection.completePercentage;
        }

        if ((mask & 8) != 0) {
            status = leasingSection.status;
        }

        if ((mask & 16) != 0) {
            icon = leasingSection.icon;
        }

        return leasingSection.copy(steps, section, completePercentage, status, icon);
    }

    public final LeasingSection copy(List<String> steps, SectionType section, int completePercentage, LeasingStatus status,
            int icon) {
        return new LeasingSection(steps, section, completePercentage, status, icon);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The same reference is equal at once; otherwise the other object must be a LeasingSection
     * whose steps, section and status match through null-tolerant Intrinsics.areEqual and whose
     * percentage and icon are equal.
     */
    public boolean equals(Object other) {
        return this != other ? (other instanceof LeasingSection ? Intrinsics.areEqual(steps, (((LeasingSection) other).steps)) &&
                Intrinsics.areEqual(section, (((LeasingSection) other).section)) && this.completePercentage == ((LeasingSection) other).completePercentage &&
                Intrinsics.areEqual(status, (((LeasingSection) other).status)) && this.icon == ((LeasingSection) other).icon : false) : true;
    }

    public final List<String> component1() {
        return this.steps;
    }

    public final SectionType component2() {
        return this.section;
    }

    /**
     * Folds the five fields with multiplier 31, a null reference counting as 0, covering the same
     * fields as equals; the result changes whenever setCompletePercentage or setStatus changes
     * those fields.
     */
    public int hashCode() {
        int result = steps != null ? steps.hashCode() : 0;
        result = result * 31 + (section != null ? section.hashCode() : 0);
        result = result * 31 + completePercentage;
        result = result * 31 + (status != null ? status.hashCode() : 0);
        result = result * 31 + icon;
        return result;
    }

    public final int component3() {
        return this.completePercentage;
    }

    public final LeasingStatus component4() {
        return this.status;
    }

    public final int component5() {
        return this.icon;
    }

    public String toString() {
        return "LeasingSection(steps=" + steps + ", section=" + section + ", completePercentage=" + completePercentage + ", status=" + status + ", icon=" + icon + ")";
    }

    /**
     * Writes steps, section name, percentage, status name and icon in that order, which the
     * creator must read back in the same order. Because name() is called on them, section and
     * status must be non-null here.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeStringList(steps);
        parcel.writeString(section.name());
        parcel.writeInt(completePercentage);
        parcel.writeString(status.name());
        parcel.writeInt(icon);
    }

    public static final class LeasingSectionCreator implements Creator<LeasingSection> {
        public LeasingSection createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // valueOf turns the stored names back into enum constants and throws
            // IllegalArgumentException for a name with no matching constant.
            return new LeasingSection(in.createStringArrayList(), SectionType.valueOf(in.readString()), in.readInt()
            , LeasingStatus.valueOf(in.readString()), in.readInt());
        }

        public LeasingSection[] newArray(int size) {
            return new LeasingSection[size];
        }
    }
}
