/*
 * Holds one saved card read from JSON, with its ID, card type and last four digits, and renders
 * itself as a short label for display in a list.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A saved card the cart can pay with.
 */
public class PaymentMethodsEntity extends BaseEntity {
    private String paymentMethodID;
    private String cardType;
    private String lastFour;

    public String getPaymentMethodID() {
        return paymentMethodID;
    }

    public String getCardType() {
        return cardType;
    }

    public String getLastFour() {
        return lastFour;
    }

    /**
     * Shown by an ArrayAdapter spinner.
     */
    @Override
    public String toString() {
        // For example, cardType "Visa" and lastFour "4242" give "Visa ****4242"; a field still
        // null is printed as the text "null" by string concatenation.
        return cardType + " ****" + lastFour;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns early, so all three fields stay null on a fresh entity.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        paymentMethodID = JsonUtility.getString(jsonObject, "paymentMethodID");
        cardType = JsonUtility.getString(jsonObject, "cardType");
        lastFour = JsonUtility.getString(jsonObject, "lastFour");
    }
}
