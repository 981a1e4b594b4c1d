/*
 * Holds one announcement's ID, title, image, description and date. loadJson reads them from a
 * single JSON object.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One announcement in full; description is HTML.
 */
public class AnnouncementDetailEntity extends BaseEntity {
    private String announcementID;
    private String title;
    private String image;
    private String description;
    private String date;

    public String getAnnouncementID() {
        return announcementID;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null JSON element leaves every field as it was, which is null on a fresh object.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Each field is read from the key of the same name; all five stay strings, with no date
        // parsing.
        JsonObject jsonObject = json.getAsJsonObject();
        announcementID = JsonUtility.getString(jsonObject, "announcementID");
        title = JsonUtility.getString(jsonObject, "title");
        image = JsonUtility.getString(jsonObject, "image");
        description = JsonUtility.getString(jsonObject, "description");
        date = JsonUtility.getString(jsonObject, "date");
    }
}
