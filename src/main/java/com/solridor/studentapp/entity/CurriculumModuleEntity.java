/*
 * Holds one curriculum module (id, name, its lessons and whether it is shown expanded) and builds
 * it from a JSON object. loadJson reads the module fields and makes a CurriculumLessonEntity for
 * each element of "lessons", setting four of the lesson's fields through its setters instead of
 * calling the lesson's own loadJson. isExpanded never comes from JSON; it starts as false and
 * changes only through setExpanded.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CurriculumModuleEntity extends BaseEntity {
    private Integer moduleID;
    private String moduleName;

    /**
     * The getter and setter for this flag are named getExpanded and setExpanded.
     */
    private Boolean isExpanded = false;

    public List<CurriculumLessonEntity> getLessons() {
        return lessons;
    }

    public void setLessons(List<CurriculumLessonEntity> lessons) {
        this.lessons = lessons;
    }

    private List<CurriculumLessonEntity> lessons;

    public Boolean getExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

    public Integer getModuleID() {
        return moduleID;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns at once, leaving id, name and lessons as they were.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        this.moduleID = JsonUtility.getInt(jsonObject, "moduleID");
        this.moduleName = JsonUtility.getString(jsonObject, "moduleName");
        List<CurriculumLessonEntity> entityList = new ArrayList<>();
        // The "lessons" array is looked up again for every bound check and every element. Each
        // element is cast to JsonObject, so an element that is not an object throws
        // ClassCastException.
        for (int i = 0; i < JsonUtility.getJsonArray(jsonObject, "lessons").size(); i++) {
            CurriculumLessonEntity entity = new CurriculumLessonEntity();
            JsonObject lessonJson = (JsonObject) JsonUtility.getJsonArray(jsonObject, "lessons").get(i);
            // Only lessonID, lessonTitle, lessonType and mediaPoster are copied; any other keys in
            // the lesson object are ignored.
            entity.setLessonID(JsonUtility.getInt(lessonJson, "lessonID"));
            entity.setLessonTitle(JsonUtility.getString(lessonJson, "lessonTitle"));
            entity.setLessonType(JsonUtility.getString(lessonJson, "lessonType"));
            entity.setMediaPoster(JsonUtility.getString(lessonJson, "mediaPoster"));
            entityList.add(entity);
        }
        // A new list replaces lessons on every load, so earlier lessons are dropped. An empty
        // "lessons" array leaves an empty list, not null.
        this.lessons = entityList;
    }
}
