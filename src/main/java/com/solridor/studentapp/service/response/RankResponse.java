/*
 * Fills the inherited list with one RankEntity per element of a JSON array, replacing earlier
 * contents; each element is read by the entity's own loadJson, and the list keeps the array's
 * order.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.RankEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Parses a JSON array of ranks into one RankEntity per element.
 */
public class RankResponse extends BaseResponse<RankEntity> {

    @Override
    public void loadJson(JsonElement jsonElement) {
        // Clearing comes before the null check, so a null reply leaves an empty list rather than
        // the previous ranks.
        if (list != null) {
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            RankEntity entity = new RankEntity();
            entity.loadJson(element);
            list.add(entity);
        }
    }
}
