/*
 * Holds a studio location's ID, two name fields and address parts, all read as strings from one
 * JSON object by loadJson. Both name and locationName are read on every load. Which one carries a
 * value depends on the response the JSON came from.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A studio location: name and address from the class-schedule locations, locationName from the
 * studio list.
 */
public class LocationEntity extends BaseEntity {
    private String locationID;
    private String locationName;
    private String name;
    private String address;
    private String city;
    private String state;
    private String zip;

    public String getLocationID() {
        return locationID;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Shown by an ArrayAdapter spinner.
     */
    @Override
    public String toString() {
        // Only locationName is returned here; name is not used.
        return locationName;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element leaves every field as it was.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // Every key is read on each load, even the keys that one response type does not send.
        locationID = JsonUtility.getString(jsonObject, "locationID");
        locationName = JsonUtility.getString(jsonObject, "locationName");
        name = JsonUtility.getString(jsonObject, "name");
        address = JsonUtility.getString(jsonObject, "address");
        city = JsonUtility.getString(jsonObject, "city");
        state = JsonUtility.getString(jsonObject, "state");
        zip = JsonUtility.getString(jsonObject, "zip");
    }
}
