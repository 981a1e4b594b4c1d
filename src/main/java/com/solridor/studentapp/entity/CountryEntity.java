/*
 * Holds a country's ID and name from the studio-list JSON; the name is what a spinner shows.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A country of the studio list.
 */
public class CountryEntity extends BaseEntity {
    private String countryID;
    private String countryName;

    public String getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Shown by an ArrayAdapter spinner.
     */
    @Override
    public String toString() {
        // Returns null until loadJson has set a name.
        return countryName;
    }

    @Override
    public void loadJson(JsonElement json) {
        // Null JSON leaves both fields unchanged.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        countryID = JsonUtility.getString(jsonObject, "countryID");
        countryName = JsonUtility.getString(jsonObject, "countryName");
    }
}
