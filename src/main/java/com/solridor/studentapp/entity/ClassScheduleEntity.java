/*
 * Represents one class on a schedule: roster id and name, start and end times, up to three
 * instructors, size limit, remaining spots, a virtual flag and a list of dates removed from it.
 * loadJson fills most of these fields from a JSON object, while locationId, dayName and date are
 * set only through setters or restored from a Parcel. The Parcel constructor must read fields in
 * exactly the order and types that writeToParcel writes them. Nullable Long and Boolean fields are
 * written with a marker byte, since Parcel has no null primitives.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Schedule row. Natural ordering is by date only, and date is never set from JSON, so it must be
 * assigned through setDate before sorting has any effect.
 */
public class ClassScheduleEntity extends BaseEntity implements Parcelable, Comparable<ClassScheduleEntity> {

    private String classRosterID;
    private String classRosterName;
    private String timeStart;
    private String timeEnd;
    private String rankSystemName;
    private String classType;
    /**
     * Boxed, so a missing limit can be told apart from a limit of zero. The parcel code writes a
     * marker byte before it.
     */
    private Long classSizeLimit;
    private String classRosterDescription;
    private Boolean allowAppSchedule;
    private String instructor, instructor2, instructor3;

    /**
     * classFull may be null. In a parcel it uses the same byte code as allowAppSchedule: 0 for
     * null, 1 for true, 2 for false.
     */
    public Boolean getClassFull() {
        return classFull;
    }

    public void setClassFull(Boolean classFull) {
        this.classFull = classFull;
    }

    private Boolean classFull;

    /**
     * Returns the primitive field boxed, so the result is never null. setSpotsLeft unboxes its
     * argument, so passing null throws NullPointerException.
     */
    public Integer getSpotsLeft() {
        return spotsLeft;
    }

    public void setSpotsLeft(Integer spotsLeft) {
        this.spotsLeft = spotsLeft;
    }

    private int spotsLeft;

    public String getIsVirtualClass() {
        return isVirtualClass;
    }

    public void setIsVirtualClass(String isVirtualClass) {
        this.isVirtualClass = isVirtualClass;
    }

    /**
     * Kept as the string JsonUtility.getString returns; nothing here interprets its value.
     */
    private String isVirtualClass;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    private Date date;


    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    private String locationId;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    private String dayName;


    public ClassScheduleEntity() {
    }

    public String getClassRosterID() {
        return classRosterID;
    }

    public void setClassRosterID(String classRosterID) {
        this.classRosterID = classRosterID;
    }

    public String getClassRosterName() {
        return classRosterName;
    }

    public void setClassRosterName(String classRosterName) {
        this.classRosterName = classRosterName;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getRankSystemName() {
        return rankSystemName;
    }

    public void setRankSystemName(String rankSystemName) {
        this.rankSystemName = rankSystemName;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public Long getClassSizeLimit() {
        return classSizeLimit;
    }

    public void setClassSizeLimit(Long classSizeLimit) {
        this.classSizeLimit = classSizeLimit;
    }

    public String getClassRosterDescription() {
        return classRosterDescription;
    }

    public void setClassRosterDescription(String classRosterDescription) {
        this.classRosterDescription = classRosterDescription;
    }

    public Boolean getAllowAppSchedule() {
        return allowAppSchedule;
    }

    public void setAllowAppSchedule(Boolean allowAppSchedule) {
        this.allowAppSchedule = allowAppSchedule;
    }

    /**
     * Gives "" in place of null, so callers can compare or concatenate without a null check. The
     * getters for instructor2 and instructor3 do the same.
     */
    public String getInstructor() {
        return instructor == null ? "" : instructor;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    @Override
    public void loadJson(JsonElement json) {
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Each listed field is overwritten on every call. fullDates is not cleared, so the dates
        // parsed here are added after any entries it already holds.
        JsonObject jsonObject = json.getAsJsonObject();
        this.classRosterID = JsonUtility.getString(jsonObject, "classRosterID");
        this.classRosterName = JsonUtility.getString(jsonObject, "classRosterName");
        this.timeStart = JsonUtility.getString(jsonObject, "timeStart");
        this.timeEnd = JsonUtility.getString(jsonObject, "timeEnd");
        this.rankSystemName = JsonUtility.getString(jsonObject, "rankSystemName");
        this.classType = JsonUtility.getString(jsonObject, "classType");
        this.classSizeLimit = JsonUtility.getLong(jsonObject, "classSizeLimit");
        this.classRosterDescription = JsonUtility.getString(jsonObject, "classRosterDescription");
        this.allowAppSchedule = JsonUtility.getBoolean(jsonObject, "allowAppSchedule");
        this.instructor = JsonUtility.getString(jsonObject, "instructor");
        this.instructor2 = JsonUtility.getString(jsonObject, "instructor2");
        this.instructor3 = JsonUtility.getString(jsonObject, "instructor3");
        this.isVirtualClass = JsonUtility.getString(jsonObject, "isVirtualClass");
        this.spotsLeft = JsonUtility.getInt(jsonObject, "spotsLeft");
        this.classFull = JsonUtility.getBoolean(jsonObject, "classFull");
        JsonArray fullDatesArray = JsonUtility.getJsonArray(jsonObject, "fullDates");
        for(JsonElement element : fullDatesArray){
            // Each element is turned back into JSON text, and Gson maps it onto a FullDates,
            // filling removeDate from a key of the same name.
            FullDates dates = new Gson().fromJson(element.toString(), FullDates.class);
            fullDates.add(dates);
        }
    }


    /**
     * Must mirror writeToParcel field by field.
     */
    protected ClassScheduleEntity(Parcel in) {
        classRosterID = in.readString();
        classRosterName = in.readString();
        timeStart = in.readString();
        timeEnd = in.readString();
        rankSystemName = in.readString();
        classType = in.readString();
        // A 0 marker means the Long was null. Any other marker means a long value follows.
        if (in.readByte() == 0) {
            classSizeLimit = null;
        } else {
            classSizeLimit = in.readLong();
        }
        classRosterDescription = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpAllowAppSchedule = in.readByte();
        allowAppSchedule = tmpAllowAppSchedule == 0 ? null : tmpAllowAppSchedule == 1;
        instructor = in.readString();
        instructor2 = in.readString();
        instructor3 = in.readString();
        isVirtualClass = in.readString();
        locationId = in.readString();
        dayName = in.readString();
        byte tmpClassFull = in.readByte();
        // Same 0/1/2 decoding as allowAppSchedule, so a stored 2 reads back as false.
        classFull = tmpClassFull == 0 ? null : tmpClassFull == 1;
        // date and the fullDates list go through Java serialization, and the casts restore their
        // declared types; FullDates implements Serializable for this reason.
        date = (Date) in.readSerializable();
        fullDates = (ArrayList<FullDates>) in.readSerializable();
        // spotsLeft is written last, so it must be read last.
        spotsLeft=in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild rows from a Parcel. newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ClassScheduleEntity> CREATOR = new Creator<ClassScheduleEntity>() {
        @Override
        public ClassScheduleEntity createFromParcel(Parcel in) {
            return new ClassScheduleEntity(in);
        }

        @Override
        public ClassScheduleEntity[] newArray(int size) {
            return new ClassScheduleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classRosterID);
        dest.writeString(classRosterName);
        dest.writeString(timeStart);
        dest.writeString(timeEnd);
        dest.writeString(rankSystemName);
        dest.writeString(classType);
        if (classSizeLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(classSizeLimit);
        }
        dest.writeString(classRosterDescription);
        // For example, false is written as 2, and the constructor reads it back as false because 2
        // is not 1; null is written as 0 and read back as null.
        dest.writeByte((byte) (allowAppSchedule == null ? 0 : allowAppSchedule ? 1 : 2));
        dest.writeString(instructor);
        dest.writeString(instructor2);
        dest.writeString(instructor3);
        dest.writeString(isVirtualClass);
        dest.writeString(locationId);
        dest.writeString(dayName);
        dest.writeByte((byte) (classFull == null ? 0 : classFull ? 1 : 2));
        dest.writeSerializable(date);
        dest.writeSerializable(fullDates);
        dest.writeInt(spotsLeft);
    }

    /**
     * Example: a row dated 1 March compared with one dated 5 March gives a negative result. If
     * either date is null the result is 0, so that row ranks equal to every other row.
     */
    @Override
    public int compareTo(ClassScheduleEntity s) {
        if (this.getDate() != null && s.getDate() != null) {
            return this.getDate().compareTo(s.getDate());
        } else
            return 0;
    }

    public ArrayList<FullDates> getFullDates() {
        return fullDates;
    }

    public void setFullDates(ArrayList<FullDates> fullDates) {
        this.fullDates = fullDates;
    }

    /**
     * Package-private and starts as an empty list, so loadJson can add to it directly. The
     * initializer runs before any constructor body, and the Parcel constructor then replaces it
     * with the deserialized list.
     */
    ArrayList<FullDates> fullDates =new ArrayList<>();

    /**
     * An inner, non-static class holding one removeDate string, which Gson fills by field name in
     * loadJson.
     */
    public class FullDates implements Serializable {
        private String removeDate;

        public String getRemoveDate() {
            return removeDate;
        }

        public void setRemoveDate(String removeDate) {
            this.removeDate = removeDate;
        }
    }

    public String getInstructor2() {
        return instructor2 == null ? "" : instructor2;
    }

    public void setInstructor2(String instructor2) {
        this.instructor2 = instructor2;
    }

    public String getInstructor3() {
        return instructor3 == null ? "" : instructor3;
    }

    public void setInstructor3(String instructor3) {
        this.instructor3 = instructor3;
    }

}
