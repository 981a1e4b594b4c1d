/*
 * Checks CartActivity with one Red uniform in the cart. open signs in, builds the cart from
 * Shop.order, asserts the starting total and returns the payment page. total, coupon and pay all
 * read the cart field open sets, so open must come first in each test. The tests cover a second
 * unit and a coupon lowering the total before a typed card pays, a colour-only item and a cart
 * with no item list, the refusal paths, and a scanned card filling the form while a saved card
 * pays.
 */
package com.solridor.studentapp.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.CartActivity;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.fragment.cart.CartPayment;
import com.solridor.studentapp.view.CartActivityView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart of one Red M uniform ($45 + 8.25% tax): quantities and a coupon change its total;
 * a typed, saved or scanned card pays it.
 */
public class CartTest extends StandInBase {

    private CartActivity cart;

    /**
     * The starting total is $45 plus 8.25% tax: 45 × 1.0825 = 48.7125, shown as $ 48.71.
     */
    private CartPayment open(String size) {
        signIn("alex@studio.example", "secret1");
        cart = Robolectric.buildActivity(CartActivity.class, Shop.order(portal.data(), 1, 1, "Red", size)).setup().get();
        assertEquals("$ 48.71", total());
        // Page 1 of the cart's pager is the payment form, whose fields the tests fill directly.
        return (CartPayment) ((CartActivityView) cart.getBaseView()).getPagerAdapter().getItem(1);
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.totalPrice)).getText().toString();
    }

    private String coupon(String code) {
        type(cart, R.id.couponCode, code);
        // Both coupon and pay return the text of the toast raised by the clicked button, through
        // the inherited toast helper.
        return toast(cart.findViewById(R.id.sendCoupon));
    }

    private String pay() {
        return toast(cart.findViewById(R.id.payment));
    }

    /**
     * Fills every card field with fixed values except the number, and picks the year at spinner
     * position 1. Taking the payment page overloads the inherited type helper.
     */
    private void type(CartPayment payment, String number) {
        payment.cardName.getEditText().setText("Alex Doe");
        payment.cardNumber.getEditText().setText(number);
        payment.cvv.getEditText().setText("123");
        payment.billingZip.getEditText().setText("94043");
        payment.yearSpinner.setSelection(1);
    }

    @Test
    public void quantitiesAndACouponSetTheTotalThatATypedCardPays() {
        CartPayment payment = open("M");
        row(cart.findViewById(R.id.recyclerView), "Uniform").findViewById(R.id.plus).performClick();
        // A second unit doubles the pre-tax price: 90 × 1.0825 = 97.425, shown as $ 97.43.
        assertEquals("$ 97.43", total());
        assertEquals("Coupon code has been applied", coupon("SAVE10"));
        // SAVE10 takes a flat 10 off the taxed total: 97.43 − 10 = 87.43.
        assertEquals("$ 87.43", total());

        // Clicking payment moves to the payment form before its fields are filled.
        cart.findViewById(R.id.payment).performClick();
        type(payment, "4242 4242 4242 4242");
        cart.findViewById(R.id.termAndConditionCheckBox).performClick();
        assertEquals("Payment processed", pay());
        assertTrue(cart.isFinishing());
        assertEquals("Gear Sale: Uniform", Shop.last(portal.data(), "payments").get("description").getAsString());
        assertEquals(87.43, Shop.last(portal.data(), "payments").get("amount").getAsDouble(), 0.001);
        JsonArray items = Shop.last(portal.data(), "invoices").getAsJsonArray("invoiceItems");
        assertEquals("Uniform (Red, M)", items.get(0).getAsJsonObject().get("itemDescription").getAsString());
        // The invoice item names the uniform with its colour and size in brackets, and records the
        // quantity of 2 as a string.
        assertEquals("2", items.get(0).getAsJsonObject().get("quantity").getAsString());
    }

    @Test
    public void plusKeepsTheColourOfAColourOnlyItemAndAnItemlessCartOpens() {
        // Blanking the sizes of page item 1 makes the uniform colour-only, so the order is built
        // with an empty size.
        portal.data().getAsJsonArray("pageItems").get(1).getAsJsonObject().addProperty("sizes", "");
        CartPayment payment = open("");
        row(cart.findViewById(R.id.recyclerView), "Uniform").findViewById(R.id.plus).performClick();
        cart.findViewById(R.id.payment).performClick();
        type(payment, "4242 4242 4242 4242");
        cart.findViewById(R.id.termAndConditionCheckBox).performClick();
        assertEquals("Payment processed", pay());
        JsonArray items = Shop.last(portal.data(), "invoices").getAsJsonArray("invoiceItems");
        // With no size, only the colour is bracketed, and the plus click must have kept that
        // colour.
        assertEquals("Uniform (Red)", items.get(0).getAsJsonObject().get("itemDescription").getAsString());

        Intent none = Shop.order(portal.data(), 1, 1, "Red", "");
        ((AddCartEntity) none.getParcelableExtra("key_data")).setList(null);
        cart = Robolectric.buildActivity(CartActivity.class, none).setup().get();
        assertEquals("$ 0.00", total());
    }

    @Test
    public void aWrongCouponMissingFieldsUnacceptedTermsAndABadCardAreRefused() {
        CartPayment payment = open("M");
        // A rejected code leaves the total at $ 48.71.
        assertEquals("Invalid coupon code.", coupon("NOPE"));
        assertEquals("$ 48.71", total());

        cart.findViewById(R.id.payment).performClick();
        // Refusals are checked in order: empty fields first, then the unticked terms box, then the
        // card number. That number differs from the paying number only in its last digit.
        assertEquals("Please fill all fields", pay());
        type(payment, "4242 4242 4242 4241");
        assertEquals("Please accept terms and conditions.", pay());
        cart.findViewById(R.id.termAndConditionCheckBox).performClick();
        assertEquals("Invalid card number", pay());
        assertFalse(cart.isFinishing());
        // The payments array must still hold 2 entries, so none of the refused attempts may add
        // one.
        assertEquals(2, portal.data().getAsJsonArray("payments").size());
    }

    @Test
    public void aScannedCardFillsTheFieldsAndASavedCardPays() {
        CartPayment payment = open("M");
        cart.findViewById(R.id.payment).performClick();
        cart.findViewById(R.id.scanCard).performClick();
        Intent scan = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned expiry year is read from spinner position 2. The scan must set both spinners
        // to position 2, with month 3 mapping there too.
        int year = Integer.parseInt(payment.yearSpinner.getItemAtPosition(2).toString());
        CreditCard card = new CreditCard("4242424242424241", 3, year, "321", "60601", "Kim Doe");
        shadowOf(cart).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card));
        assertEquals(List.of("Kim Doe", "4242424242424241", "321", "60601", 2, 2), List.of(payment.cardName.getEditText().getText().toString(),
                payment.cardNumber.getEditText().getText().toString(), payment.cvv.getEditText().getText().toString(),
                payment.billingZip.getEditText().getText().toString(), payment.monthSpinner.getSelectedItemPosition(), payment.yearSpinner.getSelectedItemPosition()));

        // Fetching saved cards shows a spinner of them; entry 1 is the saved card ending in 4444.
        cart.findViewById(R.id.fetchCards).performClick();
        Spinner cards = cart.findViewById(R.id.availableCards);
        assertTrue(Screens.waitFor(cards::isShown));
        cards.setSelection(1);
        assertEquals("Mastercard ****4444", cards.getSelectedItem().toString());
        cart.findViewById(R.id.termAndConditionCheckBox).performClick();
        // The scanned number fails the stand-in's check, so only the saved card can pay.
        assertEquals("Payment processed", pay());
        // The saved card pays the unchanged starting total of 48.71.
        assertEquals(48.71, Shop.last(portal.data(), "payments").get("amount").getAsDouble(), 0.001);
    }
}
