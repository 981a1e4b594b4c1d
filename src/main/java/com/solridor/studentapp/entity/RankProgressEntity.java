/*
 * Holds rank progress for classes and for days, plus the last promotion and a rank style. Each of
 * the two has a description, a bar colour and a percentage. loadJson reads everything as strings
 * and parses nothing, so converting percentages and colours is left to the code that reads them.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Progress towards the next rank; percentages are integer strings, colours "r,g,b".
 */
public class RankProgressEntity extends BaseEntity {
    private String classesDescription;
    private String daysDescription;
    private String lastPromotion;
    private String rankStyle;
    /**
     * Splitting on commas gives three channel values: "255,0,0" gives red 255, green 0 and blue 0.
     */
    private String classesPercentageBarColor;
    /**
     * Kept as sent, for example "75"; turning it into the number 75 for a progress bar is up to
     * the reader.
     */
    private String classesPercentage;
    private String daysPercentageBarColor;
    private String daysPercentage;

    public String getClassesDescription() {
        return classesDescription;
    }

    public String getDaysDescription() {
        return daysDescription;
    }

    public String getLastPromotion() {
        return lastPromotion;
    }

    public String getRankStyle() {
        return rankStyle;
    }

    public String getClassesPercentageBarColor() {
        return classesPercentageBarColor;
    }

    public String getClassesPercentage() {
        return classesPercentage;
    }

    public String getDaysPercentageBarColor() {
        return daysPercentageBarColor;
    }

    public String getDaysPercentage() {
        return daysPercentage;
    }

    @Override
    public void loadJson(JsonElement json) {
        // Null JSON leaves all eight fields as they were.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        // Each key has the same name as its field.
        JsonObject jsonObject = json.getAsJsonObject();
        classesDescription = JsonUtility.getString(jsonObject, "classesDescription");
        daysDescription = JsonUtility.getString(jsonObject, "daysDescription");
        lastPromotion = JsonUtility.getString(jsonObject, "lastPromotion");
        rankStyle = JsonUtility.getString(jsonObject, "rankStyle");
        classesPercentageBarColor = JsonUtility.getString(jsonObject, "classesPercentageBarColor");
        classesPercentage = JsonUtility.getString(jsonObject, "classesPercentage");
        daysPercentageBarColor = JsonUtility.getString(jsonObject, "daysPercentageBarColor");
        daysPercentage = JsonUtility.getString(jsonObject, "daysPercentage");
    }
}
