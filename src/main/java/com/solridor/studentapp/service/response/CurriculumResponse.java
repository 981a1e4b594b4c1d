/*
 * Parses a JSON array into CurriculumEntity objects in the inherited list, one entity per element,
 * each entity reading its own fields.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.CurriculumEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class CurriculumResponse extends BaseResponse<CurriculumEntity> {

    @Override
    public void loadJson(JsonElement jsonElement) {
        // The list is cleared before anything else, so a null reply or a reused object never mixes
        // in curriculums from an earlier load.
        if (list != null) {
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            CurriculumEntity entity = new CurriculumEntity();
            entity.loadJson(element);
            list.add(entity);
        }


    }

}
