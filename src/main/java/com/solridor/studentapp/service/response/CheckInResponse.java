package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The {result, timestamp, message} reply of a check-in, with the barcode to show.
 */
public class CheckInResponse extends BaseResponse {

    private String result;
    private String timestamp;
    private String message;
    private String barcode;

    public String getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public String getBarcode() {
        return barcode;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.result = JsonUtility.getString(jsonObject, "result");
        this.timestamp = JsonUtility.getString(jsonObject, "timestamp");
        this.message = JsonUtility.getString(jsonObject, "message");
        this.barcode = JsonUtility.getString(jsonObject, "barcode");
    }
}
