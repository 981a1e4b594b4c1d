/*
 * Holds the date, class name and check-in time of one attendance record, read from JSON by
 * loadJson.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One attended class.
 */
public class AttendanceEntity extends BaseEntity {
    private String attendanceDate;
    private String className;
    private String checkInTime;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getClassName() {
        return className;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    @Override
    public void loadJson(JsonElement json) {
        // Null JSON leaves the fields untouched.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // All three values are kept as the server's strings; no date or time parsing happens here.
        JsonObject jsonObject = json.getAsJsonObject();
        attendanceDate = JsonUtility.getString(jsonObject, "attendanceDate");
        className = JsonUtility.getString(jsonObject, "className");
        checkInTime = JsonUtility.getString(jsonObject, "checkInTime");
    }
}
