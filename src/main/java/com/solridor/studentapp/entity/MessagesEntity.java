package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One chat message. position "right" is the user's own; messageType "IMG" means message is an
 * image URL. showHeader is set by the list, not read from JSON.
 */
public class MessagesEntity extends BaseEntity {
    private String message;
    private String timestamp;
    private String position;
    private String messageType;
    private boolean showHeader;

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPosition() {
        return position;
    }

    public String getMessageType() {
        return messageType;
    }

    public boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public void loadJson(JsonElement json) {
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        message = JsonUtility.getString(jsonObject, "message");
        timestamp = JsonUtility.getString(jsonObject, "timestamp");
        position = JsonUtility.getString(jsonObject, "position");
        messageType = JsonUtility.getString(jsonObject, "messageType");
    }
}
