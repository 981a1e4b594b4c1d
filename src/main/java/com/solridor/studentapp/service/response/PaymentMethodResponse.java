/*
 * Fills the list of saved cards getList returns, in the reply's order; its type matches what
 * AvailableCardsAdapter's constructor takes.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Parses a JSON array of saved cards into one PaymentMethodsEntity per element.
 */
public class PaymentMethodResponse extends BaseResponse<PaymentMethodsEntity> {

    @Override
    public void loadJson(JsonElement jsonElement) {
        if (list != null) {
            // Anything holding the list from getList sees it emptied on a reload, since it is this
            // same object.
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            PaymentMethodsEntity entity = new PaymentMethodsEntity();
            entity.loadJson(element);
            list.add(entity);
        }
    }
}
