/*
 * Replaces the list's contents with the reply's countries, in order.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.CountryEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Parses a JSON array of countries into one CountryEntity per element.
 */
public class CountryListResponse extends BaseResponse<CountryEntity> {

    @Override
    public void loadJson(JsonElement jsonElement) {
        if (list != null) {
            list.clear();
        }
        if (jsonElement == null) {
            // With a Java null body the method stops after clearing, so getList then gives an
            // empty list.
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            CountryEntity entity = new CountryEntity();
            entity.loadJson(element);
            // Appended in array order, so a list index matches the reply's position.
            list.add(entity);
        }
    }
}
