/*
 * Replaces the invoice list getList returns with the invoices of one reply, one new entity per
 * array element, in order.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.PaymentDetailEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Parses a JSON array of invoices into one PaymentDetailEntity per element.
 */
public class PaymentDetailResponse extends BaseResponse<PaymentDetailEntity> {

    @Override
    public void loadJson(JsonElement jsonElement) {
        if (list != null) {
            // Without this clear a second load would append, listing every invoice twice.
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        // The body goes back to JSON text and is parsed again as an array.
        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            PaymentDetailEntity entity = new PaymentDetailEntity();
            entity.loadJson(element);
            list.add(entity);
        }
    }
}
