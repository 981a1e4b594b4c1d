/*
 * Holds the refer-a-friend reply as five strings read from top-level keys of one JSON object,
 * including the referral URL and the offer text.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GetReferAFriendResponse extends BaseResponse {


    /**
     * Each field is filled from the JSON key that is spelled exactly like it, so renaming a field
     * on its own does not change which key is read.
     */
    private String result;
    private String timestamp;
    private String offerTitle;
    private String offer;
    private String referralURL;

    public String getReferralURL() {
        return referralURL;
    }

    public void setReferralURL(String referralURL) {
        this.referralURL = referralURL;
    }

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

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {

        // Nothing is overwritten on a null element, so values from an earlier load remain readable
        // through the getters.
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }

        // The reply must be a JSON object, because Gson's getAsJsonObject throws
        // IllegalStateException for an array or a primitive.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.result = JsonUtility.getString(jsonObject, "result");
        this.timestamp = JsonUtility.getString(jsonObject, "timestamp");
        this.offerTitle = JsonUtility.getString(jsonObject, "offerTitle");
        this.offer = JsonUtility.getString(jsonObject, "offer");
        this.referralURL = JsonUtility.getString(jsonObject, "referralURL");
    }

}
