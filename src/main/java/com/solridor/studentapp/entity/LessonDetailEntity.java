/*
 * Holds a lesson's title, media URL and description, taken from one JSON object by loadJson.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A lesson's video URL, title and HTML description.
 */
public class LessonDetailEntity extends BaseEntity {
    private String lessonTitle;
    private String lessonMediaURL;
    private String lessonDescription;

    public String getLessonTitle() {
        return lessonTitle;
    }

    public String getLessonMediaURL() {
        return lessonMediaURL;
    }

    public String getLessonDescription() {
        return lessonDescription;
    }

    @Override
    public void loadJson(JsonElement json) {
        // Null JSON returns early and leaves the fields as they were.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // The URL is kept as given; it is not checked or parsed here.
        JsonObject jsonObject = json.getAsJsonObject();
        lessonTitle = JsonUtility.getString(jsonObject, "lessonTitle");
        lessonMediaURL = JsonUtility.getString(jsonObject, "lessonMediaURL");
        lessonDescription = JsonUtility.getString(jsonObject, "lessonDescription");
    }
}
