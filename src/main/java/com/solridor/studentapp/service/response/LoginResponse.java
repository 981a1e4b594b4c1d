/*
 * Reads the login reply's result, timestamp and message, then builds an AppUserEntity from the
 * same JSON. When the result is "success", it stores that user in the AppConfig singleton so the
 * rest of the app can reach it.
 */
package com.solridor.studentapp.service.response;

import android.util.Log;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AppUserEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LoginResponse extends BaseResponse {


    private String result;
    private String timestamp;
    private String message;
    AppUserEntity entity;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AppUserEntity getEntity() {
        return entity;
    }

    public void setEntity(AppUserEntity entity) {
        this.entity = entity;
    }


    @Override
    public void loadJson(JsonElement jsonElement) {
        // A null element returns before anything is logged, parsed or stored, and earlier values
        // stay in place.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }

        Log.d("MYTAGG", "loadJson");

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.result = JsonUtility.getString(jsonObject, "result");
        this.timestamp = JsonUtility.getString(jsonObject, "timestamp");
        this.message = JsonUtility.getString(jsonObject, "message");

        entity = new AppUserEntity();
        // The entity gets the whole element, not a nested object, so the user fields are read from
        // the same top level as result and message.
        this.entity.loadJson(jsonElement);

        // Only an exact, case-sensitive "success" stores the user globally. Any other result
        // leaves the previously stored user as it was, although this object still holds the newly
        // parsed entity.
        if (this.result.equals("success")) {
            AppConfig.getInstance().setAppUserEntity(getEntity());
        }

    }

}
