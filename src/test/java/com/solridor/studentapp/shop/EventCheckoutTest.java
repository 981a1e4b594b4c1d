package com.solridor.studentapp.shop;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.PaymentForEventActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J23: event checkout of one Summer Camp week ($150 + $5 fee): a changed quantity sets the total,
 * a typed card pays it and the stand-in records it; removing the item leaves nothing to pay.
 */
public class EventCheckoutTest extends StandInBase {

    private PaymentForEventActivity checkout;

    private void open() {
        signIn("alex@studio.example", "secret1");
        checkout = Robolectric.buildActivity(PaymentForEventActivity.class, Shop.order(portal.data(), 0, 0, "", "")).setup().get();
        assertEquals("$ 155.00", total());
    }

    private String total() {
        return ((TextView) checkout.findViewById(R.id.totalPrice)).getText().toString();
    }

    @Test
    public void aTypedCardPaysTheEventAndTheStandInRecordsIt() {
        open();
        row(checkout.findViewById(R.id.recyclerView), "Camp Week").findViewById(R.id.editComment).performClick();
        View choice = Shop.shirtDialog(checkout);
        choice.findViewById(R.id.plus).performClick();
        choice.findViewById(R.id.ok).performClick();
        assertEquals("$ 305.00", total());

        type(checkout, R.id.cardName, "Alex Doe");
        type(checkout, R.id.cardNumber, "4242424242424242");
        type(checkout, R.id.cvv, "123");
        type(checkout, R.id.billingZip, "94043");
        ((Spinner) checkout.findViewById(R.id.year)).setSelection(1);
        assertEquals("Payment processed", toast(checkout.findViewById(R.id.payment)));
        assertTrue(checkout.isFinishing());

        JsonObject payment = Shop.last(portal.data(), "payments");
        assertEquals("Summer Camp: Camp Week", payment.get("description").getAsString());
        assertEquals(305, payment.get("amount").getAsDouble(), 0.001);
        JsonArray items = Shop.last(portal.data(), "invoices").getAsJsonArray("invoiceItems");
        assertEquals("Camp Week", items.get(0).getAsJsonObject().get("itemDescription").getAsString());
        assertEquals("2", items.get(0).getAsJsonObject().get("quantity").getAsString());
        assertEquals("5.00", items.get(1).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void removingTheItemLeavesNothingToPay() {
        open();
        row(checkout.findViewById(R.id.recyclerView), "Camp Week").findViewById(R.id.deleteComment).performClick();
        assertEquals("$ 0.00", total());
        assertEquals(View.GONE, checkout.findViewById(R.id.payment).getVisibility());
    }
}
