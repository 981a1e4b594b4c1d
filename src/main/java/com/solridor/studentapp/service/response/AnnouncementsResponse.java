/*
 * Fills the inherited list with one AnnouncementsEntity per element of the JSON array it is given;
 * each entity reads its own fields from its element.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.AnnouncementsEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class AnnouncementsResponse extends BaseResponse<AnnouncementsEntity> {



    @Override
    public void loadJson(JsonElement jsonElement) {
        // Old entries are dropped before the null check, so a null reply leaves no announcements
        // from a previous load.
        if (list != null) {
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            AnnouncementsEntity entity = new AnnouncementsEntity();
            entity.loadJson(element);
            list.add(entity);
        }


    }
}
