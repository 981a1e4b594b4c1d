/*
 * Holds eight text fields for one event offer. They are filled either from a JSON object by
 * loadJson or, when the object is passed between Android components, from a Parcel. writeToParcel
 * and the Parcel constructor handle the same eight strings in the same order, so the two must
 * change together. Adding, removing or reordering a field on one side only shifts every later
 * value into the wrong field.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EventEntity extends BaseEntity implements Parcelable {
    private String salesPageID;
    private String dateOfEvent;
    private String offerHeadline;
    private String capacity;
    private String headerImage;
    private String teaserOffer;
    private String description;
    private String termsConditions;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so position alone decides which field each one lands in.
     */
    public EventEntity(Parcel in) {
        salesPageID = in.readString();
        dateOfEvent = in.readString();
        offerHeadline = in.readString();
        capacity = in.readString();
        headerImage = in.readString();
        teaserOffer = in.readString();
        description = in.readString();
        termsConditions = in.readString();
    }

    /**
     * The starting point for the JSON path. It sets no field itself, leaving them to loadJson or
     * the setters.
     */
    public EventEntity() {
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSalesPageID() {
        return salesPageID;
    }

    public void setSalesPageID(String salesPageID) {
        this.salesPageID = salesPageID;
    }

    public String getDateOfEvent() {
        return dateOfEvent;
    }

    public void setDateOfEvent(String dateOfEvent) {
        this.dateOfEvent = dateOfEvent;
    }

    public String getOfferHeadline() {
        return offerHeadline;
    }

    public void setOfferHeadline(String offerHeadline) {
        this.offerHeadline = offerHeadline;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getTeaserOffer() {
        return teaserOffer;
    }

    public void setTeaserOffer(String teaserOffer) {
        this.teaserOffer = teaserOffer;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns early and keeps the current field values.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // Each field takes the value under its own key. capacity and dateOfEvent stay as strings,
        // so any counting or date handling must parse them first.
        salesPageID = JsonUtility.getString(jsonObject, "salesPageID");
        dateOfEvent = JsonUtility.getString(jsonObject, "dateOfEvent");
        offerHeadline = JsonUtility.getString(jsonObject, "offerHeadline");
        capacity = JsonUtility.getString(jsonObject, "capacity");
        headerImage = JsonUtility.getString(jsonObject, "headerImage");
        teaserOffer = JsonUtility.getString(jsonObject, "teaserOffer");
        description = JsonUtility.getString(jsonObject, "description");
        termsConditions = JsonUtility.getString(jsonObject, "termsConditions");
    }


    /**
     * Android rebuilds the object through this CREATOR, which passes the Parcel to the constructor
     * above. newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<EventEntity> CREATOR = new Parcelable.Creator<EventEntity>() {
        @Override
        public EventEntity createFromParcel(Parcel in) {
            return new EventEntity(in);
        }

        @Override
        public EventEntity[] newArray(int size) {
            return new EventEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors, since it carries only
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel.writeString accepts null, so a null field comes back as null on the reading side.
        dest.writeString(salesPageID);
        dest.writeString(dateOfEvent);
        dest.writeString(offerHeadline);
        dest.writeString(capacity);
        dest.writeString(headerImage);
        dest.writeString(teaserOffer);
        dest.writeString(description);
        dest.writeString(termsConditions);
    }
}
