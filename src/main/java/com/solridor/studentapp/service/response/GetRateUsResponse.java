/*
 * Holds the rate-us reply as four strings, each copied from a top-level key of one JSON object.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GetRateUsResponse extends BaseResponse {


    /**
     * Each field is filled from the JSON key that is spelled exactly like it, so renaming a field
     * on its own does not change which key loadJson reads.
     */
    private String result;
    private String timestamp;
    private String rateUsTitle;
    private String ratUsMessage;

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

    public String getRateUsTitle() {
        return rateUsTitle;
    }

    public void setRateUsTitle(String rateUsTitle) {
        this.rateUsTitle = rateUsTitle;
    }

    public String getRatUsMessage() {
        return ratUsMessage;
    }

    public void setRatUsMessage(String ratUsMessage) {
        this.ratUsMessage = ratUsMessage;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {


        // A null element returns early, and all four fields keep the values they held before.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }

        // Gson's getAsJsonObject throws IllegalStateException if the element is an array or a
        // primitive instead of an object, so the reply must be a single object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.result = JsonUtility.getString(jsonObject, "result");
        this.timestamp = JsonUtility.getString(jsonObject, "timestamp");
        this.rateUsTitle = JsonUtility.getString(jsonObject, "rateUsTitle");
        this.ratUsMessage = JsonUtility.getString(jsonObject, "ratUsMessage");
    }

}
