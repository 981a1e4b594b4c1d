/*
 * Holds a lesson's ID, title, type and poster image. Callers set them through the setters, or
 * loadJson reads them from JSON.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One lesson of a curriculum module. CurriculumModuleEntity fills it through the setters.
 */
public class CurriculumLessonEntity extends BaseEntity {
    /**
     * A boxed Integer, so it stays null until it is set, unlike the string IDs of the other
     * entities.
     */
    private Integer lessonID;
    private String lessonTitle;
    private String lessonType;
    private String mediaPoster;

    public Integer getLessonID() {
        return lessonID;
    }

    public void setLessonID(Integer lessonID) {
        this.lessonID = lessonID;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getMediaPoster() {
        return mediaPoster;
    }

    public void setMediaPoster(String mediaPoster) {
        this.mediaPoster = mediaPoster;
    }

    @Override
    public void loadJson(JsonElement json) {
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // lessonID is read as an int; the other three keys are read as strings.
        lessonID = JsonUtility.getInt(jsonObject, "lessonID");
        lessonTitle = JsonUtility.getString(jsonObject, "lessonTitle");
        lessonType = JsonUtility.getString(jsonObject, "lessonType");
        mediaPoster = JsonUtility.getString(jsonObject, "mediaPoster");
    }
}
