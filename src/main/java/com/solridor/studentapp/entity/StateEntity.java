/*
 * Holds one state read from a JSON object with stateID and stateName fields. Because toString
 * returns only the name, a list widget shows names while code can still read the id from the same
 * object.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A state of the studio list.
 */
public class StateEntity extends BaseEntity {
    private String stateID;
    private String stateName;

    public String getStateID() {
        return stateID;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * Shown by an ArrayAdapter spinner.
     */
    @Override
    public String toString() {
        return stateName;
    }

    @Override
    public void loadJson(JsonElement json) {
        // If JsonUtility reports the element as null, return early and leave both fields as they
        // were, which is null for a new entity.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // getAsJsonObject throws if the element is a JSON array or primitive, so the reply must
        // give each state as an object.
        JsonObject jsonObject = json.getAsJsonObject();
        stateID = JsonUtility.getString(jsonObject, "stateID");
        stateName = JsonUtility.getString(jsonObject, "stateName");
    }
}
