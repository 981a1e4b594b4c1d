/*
 * Turns a JSON array into AnnouncementDetailEntity objects held in the inherited list, one entity
 * per array element, each entity filling itself through its own loadJson.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.AnnouncementDetailEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class AnnouncementDetailResponse extends BaseResponse<AnnouncementDetailEntity> {

    @Override
    public void loadJson(JsonElement jsonElement) {
        // Clearing first means a reused response holds only the latest array. A null element then
        // returns with no entries left over from an earlier call.
        if (list != null) {
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            AnnouncementDetailEntity entity = new AnnouncementDetailEntity();
            entity.loadJson(element);
            list.add(entity);
        }


    }
}
