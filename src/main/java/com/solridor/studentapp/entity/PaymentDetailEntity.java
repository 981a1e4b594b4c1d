/*
 * Holds one invoice: its date, total, amount still owed, and its item and payment lines. loadJson
 * reads the plain values first. It then builds an InvoiceItemEntity and an InvoicePaymentEntity
 * for each element of the two JSON arrays, and each child fills itself through its own loadJson.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One invoice with its items and payments; both lists are empty rather than null when absent.
 * total and amountStillOwed are numeric strings.
 */
public class PaymentDetailEntity extends BaseEntity {
    private String invoiceDate;
    private String total;
    private String amountStillOwed;
    /**
     * Starts as an empty list, so the getters never return null, even when loadJson returns early.
     */
    private List<InvoiceItemEntity> invoiceItems = new ArrayList<>();
    private List<InvoicePaymentEntity> invoicePayments = new ArrayList<>();

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getTotal() {
        return total;
    }

    public String getAmountStillOwed() {
        return amountStillOwed;
    }

    public List<InvoiceItemEntity> getInvoiceItems() {
        return invoiceItems;
    }

    public List<InvoicePaymentEntity> getInvoicePayments() {
        return invoicePayments;
    }

    @Override
    public void loadJson(JsonElement json) {
        // Returning early keeps the empty lists from the initialisers.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        invoiceDate = JsonUtility.getString(jsonObject, "invoiceDate");
        total = JsonUtility.getString(jsonObject, "total");
        amountStillOwed = JsonUtility.getString(jsonObject, "amountStillOwed");
        // A fresh list on each load, so loading twice does not append the second invoice's lines
        // to the first.
        invoiceItems = new ArrayList<>();
        // Elements keep the array order. A JSON null element still adds an entity with all fields
        // null, because the child's loadJson returns early.
        for (JsonElement element : JsonUtility.getJsonArray(jsonObject, "invoiceItems")) {
            InvoiceItemEntity entity = new InvoiceItemEntity();
            entity.loadJson(element);
            invoiceItems.add(entity);
        }
        invoicePayments = new ArrayList<>();
        for (JsonElement element : JsonUtility.getJsonArray(jsonObject, "invoicePayments")) {
            InvoicePaymentEntity entity = new InvoicePaymentEntity();
            entity.loadJson(element);
            invoicePayments.add(entity);
        }
    }
}
