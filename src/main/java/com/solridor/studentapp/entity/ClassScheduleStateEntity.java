/*
 * Carries the booking location ID and the chosen weekday between screens as a Parcelable. The
 * location is fixed at construction, and the day is set later. writeToParcel writes locationId and
 * then dayName.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The location picked for booking and the weekday being viewed; passed to DaysListActivity as
 * "key_data".
 */
public class ClassScheduleStateEntity implements Parcelable {
    private String locationId;
    /**
     * Null until setDayName is called; writeString and readString carry the null across unchanged.
     */
    private String dayName;

    public ClassScheduleStateEntity(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     * Must read in the order writeToParcel writes.
     */
    protected ClassScheduleStateEntity(Parcel in) {
        locationId = in.readString();
        dayName = in.readString();
    }

    /**
     * Android uses this to rebuild the object from a Parcel, for example from intent extras.
     */
    public static final Creator<ClassScheduleStateEntity> CREATOR = new Creator<ClassScheduleStateEntity>() {
        @Override
        public ClassScheduleStateEntity createFromParcel(Parcel in) {
            return new ClassScheduleStateEntity(in);
        }

        @Override
        public ClassScheduleStateEntity[] newArray(int size) {
            return new ClassScheduleStateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationId);
        dest.writeString(dayName);
    }
}
