/*
 * Refills the message list getList returns from one reply, keeping the array's order.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.MessagesEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Parses a JSON array of messages, oldest first, into one MessagesEntity per element.
 */
public class MessagesResponse extends BaseResponse<MessagesEntity> {

    @Override
    public void loadJson(JsonElement jsonElement) {
        if (list != null) {
            // Clearing makes a reload replace the messages, not append to them.
            list.clear();
        }
        if (jsonElement == null) {
            return;
        }

        JsonArray jsonArray = JsonUtility.parseToJsonArray(jsonElement.toString());
        for (JsonElement element : jsonArray) {
            MessagesEntity entity = new MessagesEntity();
            // When JsonUtility.isJsonElementNull is true for an element, MessagesEntity.loadJson
            // sets nothing, yet the entry is still added with every field null and showHeader
            // false.
            entity.loadJson(element);
            list.add(entity);
        }
    }
}
