/*
 * Holds one booked class read from a JSON object and keeps every field as the server's string,
 * read back through plain getters. loadJson fills each field from the key of the same name. equals
 * and hashCode look only at the attendee ID, so two entries with different names or times but the
 * same ID count as the same entry in lists and hash-based collections.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

/**
 * One booked class. Two entries are equal when they share classRosterAttendeeID, which the
 * duplicate filter and row removal rely on. Flags are "true"/"false" strings, times "hh:mm AM".
 */
public class MyClassesEntity extends BaseEntity {
    private String classRosterAttendeeID;
    private String classRosterID;
    private String classRosterName;
    private String timeStart;
    private String timeEnd;
    private String days;
    private String allowCheckin;
    private String isVirtualClass;

    public String getClassRosterAttendeeID() {
        return classRosterAttendeeID;
    }

    public String getClassRosterID() {
        return classRosterID;
    }

    public String getClassRosterName() {
        return classRosterName;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getDays() {
        return days;
    }

    public String getAllowCheckin() {
        return allowCheckin;
    }

    public String getIsVirtualClass() {
        return isVirtualClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyClassesEntity)) {
            return false;
        }
        // Objects.equals treats two null IDs as equal, so two entities whose ID is still null (for
        // example after loadJson got a null element) compare equal to each other.
        return Objects.equals(classRosterAttendeeID, ((MyClassesEntity) o).classRosterAttendeeID);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal entities share a hash;
        // changing one method without the other would break HashSet and HashMap lookups.
        return Objects.hashCode(classRosterAttendeeID);
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns before any assignment, so every field keeps its earlier value,
        // which is null on a fresh entity.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Gson's getAsJsonObject throws when the element is an array or a primitive, so each
        // element passed in must be one JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        classRosterAttendeeID = JsonUtility.getString(jsonObject, "classRosterAttendeeID");
        classRosterID = JsonUtility.getString(jsonObject, "classRosterID");
        classRosterName = JsonUtility.getString(jsonObject, "classRosterName");
        timeStart = JsonUtility.getString(jsonObject, "timeStart");
        timeEnd = JsonUtility.getString(jsonObject, "timeEnd");
        days = JsonUtility.getString(jsonObject, "days");
        allowCheckin = JsonUtility.getString(jsonObject, "allowCheckin");
        isVirtualClass = JsonUtility.getString(jsonObject, "isVirtualClass");
    }
}
