/*
 * Holds a user's profile: contact id, name, attendance coordinates, location id, images,
 * curriculum background, currency symbol and a list of logins. loadJson fills it from a JSON
 * object, and getJson turns it back into a JSON string. While loading, the two coordinate strings
 * become an Android Location. Each element of the "logins" array becomes a UserEntity that reads
 * itself through its own loadJson.
 */
package com.solridor.studentapp.entity;

import android.location.Location;
import android.util.Log;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AppUserEntity extends BaseEntity {
    private String contactID;
    private String name;
    private List<UserEntity> logins;
    private String attendanceLatitude, attendanceLongitude, locationID, picture, curriculumBackground;
    private transient Location location;
    /**
     * Starts as an empty string, so getUserImage gives "" rather than null before any load.
     * loadJson then overwrites it with whatever JsonUtility.getString returns for "profileImage".
     */
    private String profileImage="";
    private String currencySymbol;

    public String getCurriculumBackground() {
        return curriculumBackground;
    }

    public void setCurriculumBackground(String curriculumBackground) {
        this.curriculumBackground = curriculumBackground;
    }

    /**
     * getUserImage and setUserImage work on profileImage, not on picture, which is a separate
     * field with its own accessors.
     */
    public String getUserImage() {
        return profileImage;
    }

    public void setUserImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAttendanceLatitude() {
        return attendanceLatitude;
    }

    public void setAttendanceLatitude(String attendanceLatitude) {
        this.attendanceLatitude = attendanceLatitude;
    }

    public String getAttendanceLongitude() {
        return attendanceLongitude;
    }

    public void setAttendanceLongitude(String attendanceLongitude) {
        this.attendanceLongitude = attendanceLongitude;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public List<UserEntity> getLogins() {
        return logins;
    }

    public void setLogins(List<UserEntity> logins) {
        this.logins = logins;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns at once, leaving every field, including logins, as it was.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        Log.d("MYTAGGG", "loadJson: " + jsonObject);
        // Each load starts logins as a fresh list, so a second call to loadJson does not keep the
        // entries from the first.
        logins = new ArrayList<>();
        this.contactID = JsonUtility.getString(jsonObject, "contactID");
        this.name = JsonUtility.getString(jsonObject, "name");
        this.attendanceLatitude = JsonUtility.getString(jsonObject, "attendanceLatitude");
        this.attendanceLongitude = JsonUtility.getString(jsonObject, "attendanceLongitude");
        this.locationID = JsonUtility.getString(jsonObject, "locationID");
        this.picture = JsonUtility.getString(jsonObject, "picture");
        this.currencySymbol = JsonUtility.getString(jsonObject, "currencySymbol");
        this.profileImage = JsonUtility.getString(jsonObject, "profileImage");
        this.curriculumBackground = JsonUtility.getString(jsonObject, "curriculumBackground");

        // Both coordinates are parsed, so both must be present
        if (!attendanceLatitude.equals("") && !attendanceLongitude.equals("")) {
            // The provider string "location" only labels the object. Double.parseDouble turns each
            // string into degrees, so "12.5" becomes 12.5, and it throws NumberFormatException for
            // text that is not a number.
            location = new Location("location");
            location.setLatitude(Double.parseDouble(attendanceLatitude));
            location.setLongitude(Double.parseDouble(attendanceLongitude));
        }
        // This local array hides the field of the same name, so the loop adds to this.logins
        // explicitly. When the key is absent, logins stays an empty list rather than null.
        JsonArray logins = JsonUtility.getJsonArray(jsonObject, "logins");
        if (logins != null) {
            for (int i = 0; i < logins.size(); i++) {
                UserEntity entity = new UserEntity();
                JsonElement jsonElement = logins.get(i);
                entity.loadJson(jsonElement);
                this.logins.add(entity);
            }
        }
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Serializes every non-transient field with Gson; the Location is left out, and loadJson
     * rebuilds it from the coordinates.
     */
    public String getJson() {
        // A new Gson instance is created on every call, and each non-transient field is written
        // under its field name.
        Gson gson = new Gson();
        return gson.toJson(this, AppUserEntity.class);
    }
}
