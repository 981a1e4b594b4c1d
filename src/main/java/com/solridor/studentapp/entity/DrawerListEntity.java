package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.google.gson.JsonElement;

/**
 * A drawer entry: the id picks the screen, title and icon are shown. Built in code, never from JSON.
 */
public class DrawerListEntity extends BaseEntity {
    private int id;
    private String title;
    private int icon;

    public DrawerListEntity(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public void loadJson(JsonElement json) {

    }
}
