/*
 * Copies twenty-three values out of one JSON object into fields of the same names, and keeps each
 * as a raw String whether it reads as a switch, a link, a phone number or a coordinate. loadJson
 * is the only method that fills every field at once. The getters and setters then read or replace
 * single values, so a caller either loads from JSON first or sets what it needs by hand. Nothing
 * here parses, checks or converts a value, so turning a switch or a coordinate into a boolean or a
 * number is left to whoever reads it.
 */
package com.solridor.studentapp.entity;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Filled through the loadJson hook it overrides from BaseEntity. It declares no constructor and
 * gives no field an initial value.
 */
public class DrawerEntity extends BaseEntity {
    /**
     * Every field is a String, including those named as switches and coordinates, so any caller
     * that compares or parses one must handle null and unexpected text itself.
     */
    private String currencySymbol;
    private String themePrimaryColor;
    private String showPaymentHistory;
    private String showRankHistory;
    private String showAttendanceHistory;
    private String referAFriend;
    private String showRateUs;
    private String allowBookings;
    private String websiteURL;
    private String facebookURL;
    private String directionsURL;
    private String businessPhone;
    private String businessEmail;
    private String showAttendance;
    /**
     * Latitude and longitude are stored as text, so any numeric use must parse them first, and a
     * malformed value shows up only at that point.
     */
    private String attendanceLatitude;
    private String attendanceLongitude;
    private String classSchedulePDF;
    private String referAFriendOffer;
    private String rateUsGoogleURL;
    private String rateUsFacebookURL;
    private String rateUsYelpURL;
    private String announcements;
    /**
     * It has a getter but no setter, so loadJson is the only code here that assigns it.
     */
    private String logThemOut;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getThemePrimaryColor() {
        return themePrimaryColor;
    }

    public void setThemePrimaryColor(String themePrimaryColor) {
        this.themePrimaryColor = themePrimaryColor;
    }

    public String getShowPaymentHistory() {
        return showPaymentHistory;
    }

    public void setShowPaymentHistory(String showPaymentHistory) {
        this.showPaymentHistory = showPaymentHistory;
    }

    public String getShowRankHistory() {
        return showRankHistory;
    }

    public void setShowRankHistory(String showRankHistory) {
        this.showRankHistory = showRankHistory;
    }

    public String getShowAttendanceHistory() {
        return showAttendanceHistory;
    }

    public void setShowAttendanceHistory(String showAttendanceHistory) {
        this.showAttendanceHistory = showAttendanceHistory;
    }

    public String getReferAFriend() {
        return referAFriend;
    }

    public void setReferAFriend(String referAFriend) {
        this.referAFriend = referAFriend;
    }

    public String getShowRateUs() {
        return showRateUs;
    }

    public void setShowRateUs(String showRateUs) {
        this.showRateUs = showRateUs;
    }

    public String getWebsiteURL() {
        return websiteURL;
    }

    public void setWebsiteURL(String websiteURL) {
        this.websiteURL = websiteURL;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public String getDirectionsURL() {
        return directionsURL;
    }

    public void setDirectionsURL(String directionsURL) {
        this.directionsURL = directionsURL;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public String getClassSchedulePDF() {
        return classSchedulePDF;
    }

    public void setClassSchedulePDF(String classSchedulePDF) {
        this.classSchedulePDF = classSchedulePDF;
    }

    public String getReferAFriendOffer() {
        return referAFriendOffer;
    }

    public void setReferAFriendOffer(String referAFriendOffer) {
        this.referAFriendOffer = referAFriendOffer;
    }

    public String getRateUsGoogleURL() {
        return rateUsGoogleURL;
    }

    public void setRateUsGoogleURL(String rateUsGoogleURL) {
        this.rateUsGoogleURL = rateUsGoogleURL;
    }

    public String getRateUsFacebookURL() {
        return rateUsFacebookURL;
    }

    public void setRateUsFacebookURL(String rateUsFacebookURL) {
        this.rateUsFacebookURL = rateUsFacebookURL;
    }

    public String getRateUsYelpURL() {
        return rateUsYelpURL;
    }

    public void setRateUsYelpURL(String rateUsYelpURL) {
        this.rateUsYelpURL = rateUsYelpURL;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public String getShowAttendance() {
        return showAttendance;
    }

    public void setShowAttendance(String showAttendance) {
        this.showAttendance = showAttendance;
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

    /**
     * Returns whatever the last loadJson stored under the logThemOut key, unparsed.
     */
    public String getLogThemOut() {
        return logThemOut;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns at once and leaves every field as it was, so a null response
        // keeps the earlier values instead of clearing them.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }

        // Gson's getAsJsonObject throws IllegalStateException when the element is an array or a
        // primitive, so the payload must be a JSON object by this point.
        JsonObject jsonObject = json.getAsJsonObject();

        // Every field is overwritten from the key of the same name. A key absent from the payload
        // yields whatever JsonUtility.getString returns for it, so a partial payload can replace
        // earlier values. The order of these assignments does not matter because none of them
        // reads another field.
        showPaymentHistory = JsonUtility.getString(jsonObject, "showPaymentHistory");
        showRankHistory = JsonUtility.getString(jsonObject, "showRankHistory");
        showAttendanceHistory = JsonUtility.getString(jsonObject, "showAttendanceHistory");
        referAFriend = JsonUtility.getString(jsonObject, "referAFriend");
        showRateUs = JsonUtility.getString(jsonObject, "showRateUs");
        websiteURL = JsonUtility.getString(jsonObject, "websiteURL");
        facebookURL = JsonUtility.getString(jsonObject, "facebookURL");
        directionsURL = JsonUtility.getString(jsonObject, "directionsURL");
        businessPhone = JsonUtility.getString(jsonObject, "businessPhone");
        businessEmail = JsonUtility.getString(jsonObject, "businessEmail");
        classSchedulePDF = JsonUtility.getString(jsonObject, "classSchedulePDF");
        referAFriendOffer = JsonUtility.getString(jsonObject, "referAFriendOffer");
        rateUsGoogleURL = JsonUtility.getString(jsonObject, "rateUsGoogleURL");
        rateUsFacebookURL = JsonUtility.getString(jsonObject, "rateUsFacebookURL");
        // allowBookings is loaded here along with the rest even though its accessors sit below
        // this method. A new field needs its own line here with the exact JSON key, or it is never
        // loaded.
        allowBookings = JsonUtility.getString(jsonObject, "allowBookings");
        rateUsYelpURL = JsonUtility.getString(jsonObject, "rateUsYelpURL");
        announcements = JsonUtility.getString(jsonObject, "announcements");
        showAttendance = JsonUtility.getString(jsonObject, "showAttendance");
        attendanceLatitude = JsonUtility.getString(jsonObject, "attendanceLatitude");
        attendanceLongitude = JsonUtility.getString(jsonObject, "attendanceLongitude");
        currencySymbol = JsonUtility.getString(jsonObject, "currencySymbol");
        themePrimaryColor = JsonUtility.getString(jsonObject, "themePrimaryColor");
        logThemOut = JsonUtility.getString(jsonObject, "logThemOut");
    }

    /**
     * Like the other switches, this is returned as unparsed text, set only by loadJson or the
     * setter below.
     */
    public String getAllowBookings() {
        return allowBookings;
    }

    public void setAllowBookings(String allowBookings) {
        this.allowBookings = allowBookings;
    }
}
