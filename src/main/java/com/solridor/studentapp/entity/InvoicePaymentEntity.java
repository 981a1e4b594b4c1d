/*
 * Holds a payment's date, type and amount, read from JSON by loadJson. PaymentDetailEntity builds
 * one for each element of its invoicePayments array.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One payment made against an invoice.
 */
public class InvoicePaymentEntity extends BaseEntity {
    private String paymentDate;
    private String paymentType;
    private String amount;

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A JSON null leaves all three fields null.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Keys match the field names; the amount stays a string.
        JsonObject jsonObject = json.getAsJsonObject();
        paymentDate = JsonUtility.getString(jsonObject, "paymentDate");
        paymentType = JsonUtility.getString(jsonObject, "paymentType");
        amount = JsonUtility.getString(jsonObject, "amount");
    }
}
