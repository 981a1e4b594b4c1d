/*
 * Carries a cart payload (a list of page items, one event and coupon details) between Android
 * components by writing it into a Parcel and rebuilding it through CREATOR. A Parcel stores values
 * without names, so writeToParcel and the Parcel constructor must handle the six fields in the
 * same order and with the same types.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.google.gson.JsonElement;

import java.util.List;

public class AddCartEntity extends BaseEntity implements Parcelable {
    private List<PageItemEntity> list;
    private EventEntity entity;
    private String couponCode;
    private boolean hasCouponCode, hasAmountOff;
    private double couponAmount;

    /**
     * Reads in the order writeToParcel writes: list, entity, couponCode, hasAmountOff,
     * hasCouponCode, couponAmount. The two flags come in the reverse of their declaration order,
     * so swapping these two reads would silently swap their values.
     */
    protected AddCartEntity(Parcel in) {
        list = in.createTypedArrayList(PageItemEntity.CREATOR);
        entity = in.readParcelable(EventEntity.class.getClassLoader());
        couponCode = in.readString();
        // Each flag is one byte, and any nonzero byte counts as true, matching the 1 or 0 that
        // writeToParcel writes.
        hasAmountOff = in.readByte() != 0;
        hasCouponCode = in.readByte() != 0;
        couponAmount = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<AddCartEntity> CREATOR = new Creator<AddCartEntity>() {
        @Override
        public AddCartEntity createFromParcel(Parcel in) {
            return new AddCartEntity(in);
        }

        @Override
        public AddCartEntity[] newArray(int size) {
            return new AddCartEntity[size];
        }
    };

    public boolean isHasCouponCode() {
        return hasCouponCode;
    }

    public void setHasCouponCode(boolean hasCouponCode) {
        this.hasCouponCode = hasCouponCode;
    }

    public boolean isHasAmountOff() {
        return hasAmountOff;
    }

    public void setHasAmountOff(boolean hasAmountOff) {
        this.hasAmountOff = hasAmountOff;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public void loadJson(JsonElement json) {

    }

    public List<PageItemEntity> getList() {
        return list;
    }

    public void setList(List<PageItemEntity> list) {
        this.list = list;
    }

    public AddCartEntity() {

    }

    public EventEntity getEntity() {
        return entity;
    }

    public void setEntity(EventEntity entity) {
        this.entity = entity;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        // The event is written with its class name, so the constructor can find its CREATOR
        // through EventEntity's class loader.
        dest.writeParcelable(entity, flags);
        dest.writeString(couponCode);
        dest.writeByte((byte) (hasAmountOff ? 1 : 0));
        dest.writeByte((byte) (hasCouponCode ? 1 : 0));
        dest.writeDouble(couponAmount);
    }
}
