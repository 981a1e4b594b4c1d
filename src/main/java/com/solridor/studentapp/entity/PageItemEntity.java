/*
 * Holds one item from a sales page: its name, description, amount, fee, four named tax
 * percentages, the colour and size lists, and a colorName, sizeValue, quantity and state set on it
 * by callers. loadJson fills only the values that come from the server. quantity, state, sizeValue
 * and colorName are never read from JSON, so they keep their defaults or whatever a setter gave
 * them. makeCopy copies all nineteen fields from another instance. The object travels between
 * Android components as a Parcel, with a presence byte written ahead of each nullable Double.
 * equals and hashCode treat two items as the same when name, description, colorName and sizeValue
 * match ignoring case, whatever their amounts, quantity or taxes.
 */
package com.solridor.studentapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solridor.android.entities.BaseEntity;
import com.solridor.android.utilities.JsonUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Locale;

public class PageItemEntity extends BaseEntity implements Parcelable, Serializable {
    private String salesPagesItemID;
    private String item;
    /**
     * These are boxed Doubles so a value can be absent. Arithmetic on them must check for null
     * first, or unboxing throws NullPointerException.
     */
    private Double itemAmount;
    private String itemDescription;
    private Double administrationFee;
    /**
     * Both start as empty strings rather than null, and loadJson never touches them. equals treats
     * an empty string and null as different, so an item left at these defaults does not match one
     * whose values were set to null.
     */
    private String sizeValue = "";
    private String colorName = "";
    private String salesTax1Name;
    private String salesTax2Name;
    private String salesTax3Name;
    private String salesTax4Name;

    /**
     * Each percentage pairs with the tax name of the same number. The pairs are loaded, copied and
     * parcelled together, but nothing here applies them to the amount.
     */
    private Double salesTax1Percentage;
    private Double salesTax2Percentage;
    private Double salesTax3Percentage;
    private Double salesTax4Percentage;


    /**
     * Starts at zero and changes only through setQuantity, makeCopy or the Parcel constructor.
     */
    private int quantity = 0;

    private String colors;
    private String sizes;
    /**
     * There is no JSON key for this flag. It starts false and is carried over by makeCopy and the
     * Parcel.
     */
    private boolean state;


    public PageItemEntity() {
    }

    /**
     * Overwrites every field of this instance from the given one through the setters. The values
     * are Strings, boxed Doubles, an int and a boolean, all immutable, so a later change to either
     * object does not show in the other. The copy also brings across quantity, state, colorName
     * and sizeValue. A null argument throws NullPointerException at the first getter.
     */
    public void makeCopy(PageItemEntity pageItemEntity) {

        setSalesPagesItemID(pageItemEntity.getSalesPagesItemID());
        setItem(pageItemEntity.getItem());
        setItemAmount(pageItemEntity.getItemAmount());
        setItemDescription(pageItemEntity.getItemDescription());
        setAdministrationFee(pageItemEntity.getAdministrationFee());
        setColorName(pageItemEntity.getColorName());
        setSizes(pageItemEntity.getSizes());
        setSizeValue(pageItemEntity.getSizeValue());
        setColors(pageItemEntity.getColors());
        setQuantity(pageItemEntity.getQuantity());
        setState(pageItemEntity.isState());
        setSalesTax1Name(pageItemEntity.getSalesTax1Name());
        setSalesTax2Name(pageItemEntity.getSalesTax2Name());
        setSalesTax3Name(pageItemEntity.getSalesTax3Name());
        setSalesTax4Name(pageItemEntity.getSalesTax4Name());
        setSalesTax1Percentage(pageItemEntity.getSalesTax1Percentage());
        setSalesTax2Percentage(pageItemEntity.getSalesTax2Percentage());
        setSalesTax3Percentage(pageItemEntity.getSalesTax3Percentage());
        setSalesTax4Percentage(pageItemEntity.getSalesTax4Percentage());
    }

    public String getSalesTax1Name() {
        return salesTax1Name;
    }

    public void setSalesTax1Name(String salesTax1Name) {
        this.salesTax1Name = salesTax1Name;
    }

    public String getSalesTax2Name() {
        return salesTax2Name;
    }

    public void setSalesTax2Name(String salesTax2Name) {
        this.salesTax2Name = salesTax2Name;
    }

    public String getSalesTax3Name() {
        return salesTax3Name;
    }

    public void setSalesTax3Name(String salesTax3Name) {
        this.salesTax3Name = salesTax3Name;
    }

    public String getSalesTax4Name() {
        return salesTax4Name;
    }

    public void setSalesTax4Name(String salesTax4Name) {
        this.salesTax4Name = salesTax4Name;
    }

    public Double getSalesTax1Percentage() {
        return salesTax1Percentage;
    }

    public void setSalesTax1Percentage(Double salesTax1Percentage) {
        this.salesTax1Percentage = salesTax1Percentage;
    }

    public Double getSalesTax2Percentage() {
        return salesTax2Percentage;
    }

    public void setSalesTax2Percentage(Double salesTax2Percentage) {
        this.salesTax2Percentage = salesTax2Percentage;
    }

    public Double getSalesTax3Percentage() {
        return salesTax3Percentage;
    }

    public void setSalesTax3Percentage(Double salesTax3Percentage) {
        this.salesTax3Percentage = salesTax3Percentage;
    }

    public Double getSalesTax4Percentage() {
        return salesTax4Percentage;
    }

    public void setSalesTax4Percentage(Double salesTax4Percentage) {
        this.salesTax4Percentage = salesTax4Percentage;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getSalesPagesItemID() {
        return salesPagesItemID;
    }

    public void setSalesPagesItemID(String salesPagesItemID) {
        this.salesPagesItemID = salesPagesItemID;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public Double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(Double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public Double getAdministrationFee() {
        return administrationFee;
    }

    public void setAdministrationFee(Double administrationFee) {
        this.administrationFee = administrationFee;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void loadJson(JsonElement json) {
        // A null element returns at once and keeps all current values.
        if (JsonUtility.isJsonElementNull(json)) {
            return;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // Only server values are read here. quantity, state, sizeValue and colorName are left
        // alone, so reloading an item does not reset what a caller set on it.
        salesPagesItemID = JsonUtility.getString(jsonObject, "salesPagesItemID");
        colors = JsonUtility.getString(jsonObject, "colors");
        sizes = JsonUtility.getString(jsonObject, "sizes");
        item = JsonUtility.getString(jsonObject, "item");
        // Amounts and percentages come through JsonUtility.getDouble into boxed fields, which can
        // hold whatever it returns for an absent key.
        itemAmount = JsonUtility.getDouble(jsonObject, "itemAmount");
        itemDescription = JsonUtility.getString(jsonObject, "itemDescription");
        administrationFee = JsonUtility.getDouble(jsonObject, "administrationFee");

        salesTax1Name = JsonUtility.getString(jsonObject, "salesTax1Name");
        salesTax2Name = JsonUtility.getString(jsonObject, "salesTax2Name");
        salesTax3Name = JsonUtility.getString(jsonObject, "salesTax3Name");
        salesTax4Name = JsonUtility.getString(jsonObject, "salesTax4Name");

        salesTax1Percentage = JsonUtility.getDouble(jsonObject, "salesTax1Percentage");
        salesTax2Percentage = JsonUtility.getDouble(jsonObject, "salesTax2Percentage");
        salesTax3Percentage = JsonUtility.getDouble(jsonObject, "salesTax3Percentage");
        salesTax4Percentage = JsonUtility.getDouble(jsonObject, "salesTax4Percentage");


    }


    @Override
    public int describeContents() {
        return 0;
    }

    // Writes a presence byte before the value so that null survives the round trip
    private static void writeNullableDouble(Parcel dest, Double value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(value);
        }
    }

    /**
     * Reverses writeNullableDouble. A 0 byte means null and nothing more is read; any other byte
     * means a double follows. For example, null takes one byte (0), while 12.5 is a 1 byte
     * followed by the double 12.5.
     */
    private static Double readNullableDouble(Parcel in) {
        if (in.readByte() == 0) {
            return null;
        }
        return in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is fixed by position: id, item, amount, description, fee, state byte, colors,
        // sizes, sizeValue, colorName, quantity, four tax names, four tax percentages. The Parcel
        // constructor reads exactly this sequence, so any change here must be mirrored there.
        dest.writeString(salesPagesItemID);
        dest.writeString(item);
        // Writes the same presence-byte-then-double layout as writeNullableDouble, only inline.
        if (itemAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(itemAmount);
        }

        dest.writeString(itemDescription);
        if (administrationFee == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(administrationFee);
        }

        // The boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (state ? 1 : 0));
        dest.writeString(colors);
        dest.writeString(sizes);
        dest.writeString(sizeValue);
        dest.writeString(colorName);
        dest.writeInt(quantity);

        dest.writeString(salesTax1Name);
        dest.writeString(salesTax2Name);
        dest.writeString(salesTax3Name);
        dest.writeString(salesTax4Name);

        // Four presence-byte entries follow, one for each tax percentage, in order from 1 to 4.
        writeNullableDouble(dest, salesTax1Percentage);
        writeNullableDouble(dest, salesTax2Percentage);
        writeNullableDouble(dest, salesTax3Percentage);
        writeNullableDouble(dest, salesTax4Percentage);

    }

    /**
     * Reads in exactly the order writeToParcel wrote. Skipping a single read shifts every later
     * field; for example, dropping the presence-byte read before itemAmount would fold that byte
     * into the double.
     */
    protected PageItemEntity(Parcel in) {
        salesPagesItemID = in.readString();
        item = in.readString();
        if (in.readByte() == 0) {
            itemAmount = null;
        } else {
            itemAmount = in.readDouble();
        }
        itemDescription = in.readString();
        if (in.readByte() == 0) {
            administrationFee = null;
        } else {
            administrationFee = in.readDouble();
        }
        // Any non-zero byte reads as true, which matches the 1 written for true.
        state = in.readByte() != 0;
        colors = in.readString();
        sizes = in.readString();
        sizeValue = in.readString();
        colorName = in.readString();
        quantity = in.readInt();

        salesTax1Name = in.readString();
        salesTax2Name = in.readString();
        salesTax3Name = in.readString();
        salesTax4Name = in.readString();

        salesTax1Percentage = readNullableDouble(in);
        salesTax2Percentage = readNullableDouble(in);
        salesTax3Percentage = readNullableDouble(in);
        salesTax4Percentage = readNullableDouble(in);
    }

    /**
     * Passes the Parcel to the protected constructor above. newArray only allocates an array of
     * nulls.
     */
    public static final Creator<PageItemEntity> CREATOR = new Creator<PageItemEntity>() {
        @Override
        public PageItemEntity createFromParcel(Parcel in) {
            return new PageItemEntity(in);
        }

        @Override
        public PageItemEntity[] newArray(int size) {
            return new PageItemEntity[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Any subclass instance passes this check, so it can compare equal to a plain
        // PageItemEntity holding the same values.
        if (!PageItemEntity.class.isAssignableFrom(obj.getClass())) return false;
        final PageItemEntity other = (PageItemEntity) obj;

        // A null item or description equals only null.
        if (getItem() == null ? other.getItem() != null : !getItem().equalsIgnoreCase(other.getItem())) {
            return false;
        }
        if (getItemDescription() == null ? other.getItemDescription() != null : !getItemDescription().equalsIgnoreCase(other.getItemDescription())) {
            return false;
        }

        // These paired checks make a null colorName or sizeValue match only another null. Without
        // the first check of each pair, a null on this side would skip the comparison below and
        // match any value. For example, null here against "Red" there returns false rather than
        // true.
        if (getColorName() == null && other.getColorName() != null) {
            return false;
        }
        if (other.getColorName() == null && getColorName() != null) {
            return false;
        }

        if (getSizeValue() == null && other.getSizeValue() != null) {
            return false;
        }
        if (other.getSizeValue() == null && getSizeValue() != null) {
            return false;
        }


        // Reached only when both values are null or both are non-null. Non-null values are
        // compared ignoring case, so "Red" equals "RED".
        if (getColorName() != null && !getColorName().equalsIgnoreCase(other.getColorName())) {
            return false;
        }
        if (getSizeValue() != null && !getSizeValue().equalsIgnoreCase(other.getSizeValue())) {
            return false;
        }


        // Id, amount, fee, taxes, quantity, state and the colour and size lists play no part. Two
        // entries with the same name, description, colorName and sizeValue but quantities 1 and 3
        // are therefore equal.
        return true;
    }

    /**
     * Built from the fields that equals compares, ignoring case as it does.
     */
    @Override
    public int hashCode() {
        // Concatenation turns a null field into the text "null". The separator keeps the parts
        // apart, so item "ab" with description "c" hashes differently from "a" with "bc". For
        // example, "Gi", null, "", "A2" becomes "gi|null||a2". Lower-casing with Locale.ROOT keeps
        // the hash independent of the device language.
        return (getItem() + "|" + getItemDescription() + "|" + getColorName() + "|" + getSizeValue()).toLowerCase(Locale.ROOT).hashCode();
    }
}
