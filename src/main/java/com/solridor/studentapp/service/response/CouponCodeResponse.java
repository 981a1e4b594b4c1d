package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The {result, timestamp, message} reply of a coupon check; couponType "amountOff" means a fixed
 * amount, anything else a percentage.
 */
public class CouponCodeResponse extends BaseResponse {

    private String result;
    private String timestamp;
    private String message;
    private String couponAmount;
    private String couponType;

    public String getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponType() {
        return couponType;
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
        this.couponAmount = JsonUtility.getString(jsonObject, "couponAmount");
        this.couponType = JsonUtility.getString(jsonObject, "couponType");
    }
}
