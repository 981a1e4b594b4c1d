/*
 * Holds one invoice line's description, quantity and amount, read from JSON by loadJson.
 * PaymentDetailEntity builds one for each element of its invoiceItems array.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One line of an invoice.
 */
public class InvoiceItemEntity extends BaseEntity {
    private String itemDescription;
    /**
     * Quantity and amount stay strings; no arithmetic is done on them here.
     */
    private String quantity;
    private String amount;

    public String getItemDescription() {
        return itemDescription;
    }

    public String getQuantity() {
        return quantity;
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
        JsonObject jsonObject = json.getAsJsonObject();
        itemDescription = JsonUtility.getString(jsonObject, "itemDescription");
        quantity = JsonUtility.getString(jsonObject, "quantity");
        amount = JsonUtility.getString(jsonObject, "amount");
    }
}
