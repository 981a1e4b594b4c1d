package com.solridor.android.service.response;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * A reply that parses the whole body with loadJson; list replies fill {@link #list}.
 */
public abstract class BaseResponse<T> {

    protected ArrayList<T> list = new ArrayList<>();

    public ArrayList<T> getList() {
        return list;
    }

    public abstract void loadJson(JsonElement jsonElement);
}
