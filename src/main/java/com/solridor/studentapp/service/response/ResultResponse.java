/*
 * Reads the result, timestamp and message strings from one reply object; the subclasses add no
 * fields and rely on this loadJson.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A {result, timestamp, message} reply, as LoginResponse reads it; "success" means it was done.
 */
public class ResultResponse extends BaseResponse {

    private String result;
    private String timestamp;
    private String message;

    public String getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        // On a null element the three fields keep whatever they held, so a reused response still
        // reports its last result.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }
        // Gson throws here if the reply is not a JSON object, for example an array.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.result = JsonUtility.getString(jsonObject, "result");
        this.timestamp = JsonUtility.getString(jsonObject, "timestamp");
        this.message = JsonUtility.getString(jsonObject, "message");
    }
}
