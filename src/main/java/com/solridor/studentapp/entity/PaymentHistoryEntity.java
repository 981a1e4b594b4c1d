/*
 * Holds one payment's description, timestamp, amount, payment type and linked invoice ID, read
 * from JSON by loadJson.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One payment. amount is a number; the invoice key keeps the server's spelling
 * "asscociatedInvoiceID".
 */
public class PaymentHistoryEntity extends BaseEntity {
    private String description;
    private String timestamp;
    /**
     * A boxed Double read with getDouble; it is null on a fresh object until loadJson sets it.
     */
    private Double amount;
    private String paymentType;
    private String asscociatedInvoiceID;

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Double getAmount() {
        return amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getAsscociatedInvoiceID() {
        return asscociatedInvoiceID;
    }

    @Override
    public void loadJson(JsonElement json) {
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        description = JsonUtility.getString(jsonObject, "description");
        timestamp = JsonUtility.getString(jsonObject, "timestamp");
        amount = JsonUtility.getDouble(jsonObject, "amount");
        paymentType = JsonUtility.getString(jsonObject, "paymentType");
        // The key must match the server's spelling exactly; respelling it here alone would stop
        // the invoice ID from loading.
        asscociatedInvoiceID = JsonUtility.getString(jsonObject, "asscociatedInvoiceID");
    }
}
