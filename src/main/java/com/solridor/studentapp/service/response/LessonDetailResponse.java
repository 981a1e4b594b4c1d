/*
 * Fills the inherited list with LessonDetailEntity objects from a JSON array, one per element, and
 * each entity parses its own element.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.LessonDetailEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class LessonDetailResponse extends BaseResponse<LessonDetailEntity> {


    @Override
    public void loadJson(JsonElement jsonElement) {


        // The clear runs before the null check, so a reused response never shows lesson details
        // from an earlier reply.
        if (list != null) {
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());

        for (JsonElement element : jsonArray) {
            LessonDetailEntity entity = new LessonDetailEntity();
            entity.loadJson(element);
            list.add(entity);
        }


    }


}
