/*
 * Reads one login from a JSON object into three strings: the contact id, the display name and the
 * profile image value. loadJson is the only code here that sets them, and the getters just read
 * them back.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One login of the account, from the login reply's logins array.
 */
public class UserEntity extends BaseEntity {
    private String contactID;
    private String name;
    private String profileImage;

    public String getContactID() {
        return contactID;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    @Override
    public void loadJson(JsonElement json) {
        // If JsonUtility reports the element as null, return early and leave every field unset.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Each login must be a JSON object, because getAsJsonObject throws on an array or
        // primitive.
        JsonObject jsonObject = json.getAsJsonObject();
        contactID = JsonUtility.getString(jsonObject, "contactID");
        name = JsonUtility.getString(jsonObject, "name");
        profileImage = JsonUtility.getString(jsonObject, "profileImage");
    }
}
