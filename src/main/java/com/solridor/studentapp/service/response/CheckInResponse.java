package com.solridor.studentapp.service.response;

import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;

/**
 * The {result, timestamp, message} reply of a check-in, with the barcode to show.
 */
public class CheckInResponse extends ResultResponse {

    private String barcode;

    public String getBarcode() {
        return barcode;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        super.loadJson(jsonElement);
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }
        this.barcode = JsonUtility.getString(jsonElement.getAsJsonObject(), "barcode");
    }
}
