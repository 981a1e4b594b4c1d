/*
 * Holds a class roster's ID, name, start time and end time, read from JSON by loadJson.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A class one can check in to.
 */
public class RosterEntity extends BaseEntity {
    private String classRosterID;
    private String classRosterName;
    private String timeStart;
    /**
     * Start and end stay the server's strings; nothing here parses them or checks that start comes
     * before end.
     */
    private String timeEnd;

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

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns at once with the fields untouched.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        classRosterID = JsonUtility.getString(jsonObject, "classRosterID");
        classRosterName = JsonUtility.getString(jsonObject, "classRosterName");
        timeStart = JsonUtility.getString(jsonObject, "timeStart");
        timeEnd = JsonUtility.getString(jsonObject, "timeEnd");
    }
}
