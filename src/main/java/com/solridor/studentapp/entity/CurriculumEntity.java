/*
 * Holds one course's ID, title, short description, cost and banner image, read from JSON by
 * loadJson.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One course of the curriculum; an empty banner keeps the default icon.
 */
public class CurriculumEntity extends BaseEntity {
    private String courseID;
    private String courseTitle;
    private String courseSmallDescription;
    /**
     * The cost stays the string as sent; no number parsing or currency handling happens here.
     */
    private String courseCost;
    private String courseBanner;

    public String getCourseID() {
        return courseID;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseSmallDescription() {
        return courseSmallDescription;
    }

    public String getCourseCost() {
        return courseCost;
    }

    public String getCourseBanner() {
        return courseBanner;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns early with the fields untouched.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Each key has the same name as its field.
        JsonObject jsonObject = json.getAsJsonObject();
        courseID = JsonUtility.getString(jsonObject, "courseID");
        courseTitle = JsonUtility.getString(jsonObject, "courseTitle");
        courseSmallDescription = JsonUtility.getString(jsonObject, "courseSmallDescription");
        courseCost = JsonUtility.getString(jsonObject, "courseCost");
        courseBanner = JsonUtility.getString(jsonObject, "courseBanner");
    }
}
