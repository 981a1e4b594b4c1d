/*
 * Holds one rank record — an assigned id, the date it was achieved, the rank name, the rank system
 * name and a colour — filled from a JSON object by loadJson or through setters. The date and the
 * colour stay as text exactly as received.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RankEntity extends BaseEntity {
    /**
     * Integer rather than int, so the id can hold null.
     */
    private Integer rankAssignedID;
    private String dateAchieved;
    private String rankName;
    private String rankSystemName;
    private String rankColor;


    public String getRankColor() {
        return rankColor;
    }

    public void setRankColor(String rankColor) {
        this.rankColor = rankColor;
    }

    public Integer getRankAssignedID() {
        return rankAssignedID;
    }

    public void setRankAssignedID(Integer rankAssignedID) {
        this.rankAssignedID = rankAssignedID;
    }

    public String getDateAchieved() {
        return dateAchieved;
    }

    public void setDateAchieved(String dateAchieved) {
        this.dateAchieved = dateAchieved;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getRankSystemName() {
        return rankSystemName;
    }

    public void setRankSystemName(String rankSystemName) {
        this.rankSystemName = rankSystemName;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns early and keeps the current values.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // The id comes through JsonUtility.getInt into the boxed field. dateAchieved and rankColor
        // are not parsed, so any formatting or colour conversion is up to the code that reads
        // them.
        rankAssignedID = JsonUtility.getInt(jsonObject, "rankAssignedID");
        dateAchieved = JsonUtility.getString(jsonObject, "dateAchieved");
        rankName = JsonUtility.getString(jsonObject, "rankName");
        rankSystemName = JsonUtility.getString(jsonObject, "rankSystemName");
        rankColor = JsonUtility.getString(jsonObject, "rankColor");
    }
}
