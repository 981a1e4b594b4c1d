package com.solridor.android.entities;

import com.google.gson.JsonElement;

/**
 * An entity filled from the server's JSON by its own loadJson.
 */
public abstract class BaseEntity {

    public abstract void loadJson(JsonElement json);
}
