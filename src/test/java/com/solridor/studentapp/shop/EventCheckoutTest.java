/*
 * Checks PaymentForEventActivity for one Summer Camp week. open signs in, builds the order from
 * Shop.order and sets the coupon fields on its AddCartEntity before the activity starts; total
 * reads the shown total. The tests cover a quantity change and coupon before a typed card pays, a
 * coupon larger than the total that pays without a card, and removing the only item.
 */
package com.solridor.studentapp.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.PaymentForEventActivity;
import com.solridor.studentapp.entity.AddCartEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Event checkout of one Summer Camp week ($150 + $5 fee): a changed quantity and a coupon set
 * the total, a typed card pays it and the stand-in records it; removing the item, or a coupon
 * covering the total, leaves nothing to pay.
 */
public class EventCheckoutTest extends StandInBase {

    private PaymentForEventActivity checkout;

    /** Opens the checkout with a fixed coupon of that amount off (none when 0). */
    private void open(String coupon, double off) {
        signIn("alex@studio.example", "secret1");
        Intent order = Shop.order(portal.data(), 0, 0, "", "");
        AddCartEntity entity = order.getParcelableExtra("key_data");
        // Both coupon flags follow the amount, so an amount of 0 opens with no coupon at all.
        entity.setHasCouponCode(off > 0);
        entity.setHasAmountOff(off > 0);
        entity.setCouponCode(coupon);
        entity.setCouponAmount(off);
        checkout = Robolectric.buildActivity(PaymentForEventActivity.class, order).setup().get();
    }

    private String total() {
        return ((TextView) checkout.findViewById(R.id.totalPrice)).getText().toString();
    }

    @Test
    public void aTypedCardPaysTheEventAndTheStandInRecordsIt() {
        open("SAVE10", 10);
        // One week with the fee, less the coupon: 150 + 5 − 10 = 145.
        assertEquals("$ 145.00", total());
        row(checkout.findViewById(R.id.recyclerView), "Camp Week").findViewById(R.id.editComment).performClick();
        // Editing the row opens a dialog, fetched through Shop.shirtDialog. Its plus raises the
        // quantity before OK applies it.
        View choice = Shop.shirtDialog(checkout);
        choice.findViewById(R.id.plus).performClick();
        choice.findViewById(R.id.ok).performClick();
        // Two weeks: 2 × 150 + 5 − 10 = 295, so the fee is charged once, not per week.
        assertEquals("$ 295.00", total());

        type(checkout, R.id.cardName, "Alex Doe");
        type(checkout, R.id.cardNumber, "4242424242424242");
        type(checkout, R.id.cvv, "123");
        type(checkout, R.id.billingZip, "94043");
        ((Spinner) checkout.findViewById(R.id.year)).setSelection(1);
        assertEquals("Payment processed", toast(checkout.findViewById(R.id.payment)));
        assertTrue(checkout.isFinishing());

        JsonObject payment = Shop.last(portal.data(), "payments");
        assertEquals("Summer Camp: Camp Week", payment.get("description").getAsString());
        assertEquals(295, payment.get("amount").getAsDouble(), 0.001);
        JsonArray items = Shop.last(portal.data(), "invoices").getAsJsonArray("invoiceItems");
        assertEquals("Camp Week", items.get(0).getAsJsonObject().get("itemDescription").getAsString());
        assertEquals("2", items.get(0).getAsJsonObject().get("quantity").getAsString());
        // The invoice lists the item first, then the coupon as a negative amount, then the fee.
        assertEquals("-10.00", items.get(1).getAsJsonObject().get("amount").getAsString());
        assertEquals("5.00", items.get(2).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void aCouponCoveringTheTotalPaysWithoutACard() {
        // The portal's first coupon is raised to 200, the same amount the order carries, which
        // exceeds the 155 total.
        portal.data().getAsJsonArray("coupons").get(0).getAsJsonObject().addProperty("couponAmount", "200.00");
        open("SAVE10", 200);
        assertTrue(checkout.findViewById(R.id.freePurchase).isShown());
        // With nothing to pay, the card form is hidden and only the terms box needs ticking.
        assertEquals(View.GONE, checkout.findViewById(R.id.creditCardLayout).getVisibility());
        checkout.findViewById(R.id.termsCheckBox).performClick();
        assertEquals("Payment processed", toast(checkout.findViewById(R.id.payment)));
        // The payment is still recorded, with an amount of 0.
        assertEquals(0, Shop.last(portal.data(), "payments").get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void removingTheItemLeavesNothingToPay() {
        open("", 0);
        assertEquals("$ 155.00", total());
        row(checkout.findViewById(R.id.recyclerView), "Camp Week").findViewById(R.id.deleteComment).performClick();
        // Deleting the only item removes the fee too, leaving $ 0.00, and the payment button is
        // hidden.
        assertEquals("$ 0.00", total());
        assertEquals(View.GONE, checkout.findViewById(R.id.payment).getVisibility());
    }
}
