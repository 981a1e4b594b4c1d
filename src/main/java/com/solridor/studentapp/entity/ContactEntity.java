/*
 * Holds a studio location's name, two address lines, city, state, postal code, website, phone and
 * email. loadJson reads all of them from one JSON object. Every value is a string, including the
 * phone and the postal code, so leading zeros and formatting stay as sent.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The studio's contact details; locationAddress2 is "" when there is none.
 */
public class ContactEntity extends BaseEntity {
    private String locationName;
    private String locationAddress1;
    private String locationAddress2;
    private String locationCity;
    private String locationState;
    private String locationPostalCode;
    private String locationWebsite;
    private String locationPhone;
    private String locationEmailAddress;

    public String getLocationName() {
        return locationName;
    }

    public String getLocationAddress1() {
        return locationAddress1;
    }

    public String getLocationAddress2() {
        return locationAddress2;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationState() {
        return locationState;
    }

    public String getLocationPostalCode() {
        return locationPostalCode;
    }

    public String getLocationWebsite() {
        return locationWebsite;
    }

    public String getLocationPhone() {
        return locationPhone;
    }

    public String getLocationEmailAddress() {
        return locationEmailAddress;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns at once and leaves every field as it was.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Keys are exactly the field names; if a server key is renamed, the matching field gets
        // whatever JsonUtility.getString returns for a missing key.
        JsonObject jsonObject = json.getAsJsonObject();
        locationName = JsonUtility.getString(jsonObject, "locationName");
        locationAddress1 = JsonUtility.getString(jsonObject, "locationAddress1");
        locationAddress2 = JsonUtility.getString(jsonObject, "locationAddress2");
        locationCity = JsonUtility.getString(jsonObject, "locationCity");
        locationState = JsonUtility.getString(jsonObject, "locationState");
        locationPostalCode = JsonUtility.getString(jsonObject, "locationPostalCode");
        locationWebsite = JsonUtility.getString(jsonObject, "locationWebsite");
        locationPhone = JsonUtility.getString(jsonObject, "locationPhone");
        locationEmailAddress = JsonUtility.getString(jsonObject, "locationEmailAddress");
    }
}
