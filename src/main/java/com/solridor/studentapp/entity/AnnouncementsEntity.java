/*
 * Holds an announcement list entry's ID, title and image, filled from a JSON object by loadJson;
 * the full text is in AnnouncementDetailEntity.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One announcement of the list; an empty image means the app icon.
 */
public class AnnouncementsEntity extends BaseEntity {
    private String announcementID;
    private String title;
    private String image;

    public String getAnnouncementID() {
        return announcementID;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    @Override
    public void loadJson(JsonElement json) {
        // Null JSON leaves all three fields null on a fresh object.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Keys match the field names exactly.
        JsonObject jsonObject = json.getAsJsonObject();
        announcementID = JsonUtility.getString(jsonObject, "announcementID");
        title = JsonUtility.getString(jsonObject, "title");
        image = JsonUtility.getString(jsonObject, "image");
    }
}
