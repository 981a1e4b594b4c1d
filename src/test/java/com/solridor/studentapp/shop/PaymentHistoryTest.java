/*
 * Checks the drawer's payment history and the invoice a row opens. One test checks the order of
 * the rows and what they show, then clicks a row and reads the invoice's items and payments. The
 * other has the base check that the list empties when the payments data is gone on return.
 */
package com.solridor.studentapp.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.PaymentDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The drawer's payment history lists the payments, newest first; a row opens its invoice
 * with its items and payments.
 */
public class PaymentHistoryTest extends StandInBase {

    @Test
    public void aHistoryRowOpensItsInvoice() {
        HomeActivity home = home();
        RecyclerView list = openDrawer(home, "Payments History").findViewById(R.id.recyclerView);
        View tuition = row(list, "Monthly tuition");
        // Position 0 means the tuition payment is listed first, which is the newest-first order.
        assertEquals(0, list.getChildAdapterPosition(tuition));
        // The texts are also passed as the failure message, so a mismatch shows what the row held.
        assertTrue(Screens.texts(tuition).toString(), Screens.texts(tuition).containsAll(List.of("$120.00", "Credit Card")));
        assertTrue(Screens.texts(row(list, "Registration fee")).containsAll(List.of("$50.00", "Cash")));

        tuition.performClick();
        PaymentDetailActivity detail = (PaymentDetailActivity) Screens.next(home);
        // The result is not used; the call serves only to require a payment row showing "Credit
        // Card".
        row(detail.findViewById(R.id.invoicePaymentRecyclerView), "Credit Card");
        List<String> texts = Screens.texts(row(detail.findViewById(R.id.invoiceItemRecyclerView), "Monthly tuition"));
        // The exact list requires the item row's texts in order: name, quantity, amount.
        assertEquals(List.of("Monthly tuition", "1", "120.00"), texts);
        texts = Screens.texts(detail.getWindow().getDecorView());
        // Searching the whole window finds the date and amounts wherever the invoice lays them
        // out.
        assertTrue(texts.toString(), texts.containsAll(List.of("05/01/2024", "120.00", "0.00", "Credit Card")));
    }

    @Test
    public void paymentsGoneOnReturnLeaveAnEmptyList() {
        listEmptiesOnReturn("Payments History", "Monthly tuition", "payments");
    }
}
