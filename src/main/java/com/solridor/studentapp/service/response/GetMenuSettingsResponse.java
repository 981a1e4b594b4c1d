/*
 * Wraps the menu-settings reply in a single DrawerEntity, which reads its own fields from the
 * whole JSON object.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.DrawerEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GetMenuSettingsResponse extends BaseResponse {


    DrawerEntity entity;

    public DrawerEntity getEntity() {
        return entity;
    }

    public void setEntity(DrawerEntity entity) {
        this.entity = entity;
    }


    @Override
    public void loadJson(JsonElement jsonElement) {


        // On a null element any entity from an earlier load stays in place, because entity is only
        // replaced after this check.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }


        // Gson's getAsJsonObject throws IllegalStateException if the reply is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.entity = new DrawerEntity();
        this.entity.loadJson(jsonObject);
    }

}
