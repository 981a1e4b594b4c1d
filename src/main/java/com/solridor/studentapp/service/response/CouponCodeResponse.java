package com.solridor.studentapp.service.response;

import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;

/**
 * The {result, timestamp, message} reply of a coupon check; couponType "amountOff" means a fixed
 * amount, anything else a percentage.
 */
public class CouponCodeResponse extends ResultResponse {

    private String couponAmount;
    private String couponType;

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        super.loadJson(jsonElement);
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            return;
        }
        this.couponAmount = JsonUtility.getString(jsonElement.getAsJsonObject(), "couponAmount");
        this.couponType = JsonUtility.getString(jsonElement.getAsJsonObject(), "couponType");
    }
}
