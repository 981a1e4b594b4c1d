package com.solridor.studentapp.shop;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.AddCartEventActivity;
import com.solridor.studentapp.activity.CartActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.PageItemEntity;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The drawer's memberships list the events; an event opens its items, and the colour, size
 * and quantity chosen for one reach the cart.
 */
public class MembershipTest extends StandInBase {

    @Test
    public void aChosenColourSizeAndQuantityReachTheCart() {
        // Each step below needs the screen the step before it opened: the drawer, the events list,
        // the items list, then the cart.
        HomeActivity home = home();
        RecyclerView events = openDrawer(home, "Start A Membership").findViewById(R.id.recyclerView);
        // The event row must show its description as well as its headline.
        assertTrue(Screens.texts(row(events, "Summer Camp")).contains("A week of karate fun"));
        // The click goes to the row's root view, which is what opens the event's items.
        row(events, "Gear Sale").findViewById(R.id.root).performClick();

        // Screens.next is handed the activity that started the next screen, and the result is cast
        // to the screen expected to open.
        AddCartEventActivity items = (AddCartEventActivity) Screens.next(home);
        RecyclerView list = items.findViewById(R.id.recyclerView);
        assertTrue(Screens.texts(row(list, "Belt")).contains("$ 12.50"));
        // Checkout stays disabled until an item has been chosen.
        assertFalse(items.findViewById(R.id.checkout).isEnabled());
        View uniform = row(list, "Uniform");
        // A tap on the item's top layout opens the choice dialog that Shop.shirtDialog waits for.
        uniform.findViewById(R.id.topLayout).performClick();
        View choice = Shop.shirtDialog(items);
        ((Spinner) choice.findViewById(R.id.colorSpinner)).setSelection(1);
        ((Spinner) choice.findViewById(R.id.sizeSpinner)).setSelection(2);
        // One press of plus raises the quantity before the choice is confirmed.
        choice.findViewById(R.id.plus).performClick();
        choice.findViewById(R.id.ok).performClick();
        // After the confirm, the row itself shows the chosen colour and size.
        assertTrue(Screens.texts(uniform).containsAll(List.of("Color: Blue", "Size: L")));
        uniform.findViewById(R.id.topLayout).performClick();
        // The item is picked a second time with the same colour and size and no plus press. The
        // checkout below still expects a single cart line with quantity 2, so a repeated colour
        // and size must not add a line.
        View again = Shop.shirtDialog(items);
        ((Spinner) again.findViewById(R.id.colorSpinner)).setSelection(1);
        ((Spinner) again.findViewById(R.id.sizeSpinner)).setSelection(2);
        again.findViewById(R.id.ok).performClick();

        items.findViewById(R.id.checkout).performClick();
        CartActivity cart = (CartActivity) Screens.next(items);
        // The cart receives the whole order as a parcelable AddCartEntity under "key_data", the
        // same key that Shop.order uses.
        AddCartEntity entity = cart.getIntent().getParcelableExtra("key_data");
        assertEquals("Gear Sale", entity.getEntity().getOfferHeadline());
        assertEquals(1, entity.getList().size());
        PageItemEntity chosen = entity.getList().get(0);
        // A single list compares the item ID, colour, size and quantity in one assertion.
        assertEquals(List.of("601", "Blue", "L", 2), List.of(chosen.getSalesPagesItemID(), chosen.getColorName(), chosen.getSizeValue(), chosen.getQuantity()));
        assertTrue(Screens.texts(cart.findViewById(R.id.view_pager)).containsAll(List.of("Uniform", "Color: Blue", "Size: L", "2")));
        assertEquals("$ 97.43", ((TextView) cart.findViewById(R.id.totalPrice)).getText().toString());
    }

    @Test
    public void eventsGoneOnReturnLeaveAnEmptyList() {
        // The shared check is handed the drawer entry, a row text and the name of the data array
        // that is emptied.
        listEmptiesOnReturn("Start A Membership", "Gear Sale", "events");
    }

    @Test
    public void cartItemsMatchByNameDescriptionColourAndSizeIgnoringCase() {
        // The two items differ only in the case of their name and colour, so both equals and
        // hashCode must ignore case for the set to keep one.
        assertEquals(1, new HashSet<>(List.of(item("Uniform", "Red"), item("UNIFORM", "red"))).size());
        // A null name on the left must be handled by equals without throwing, and it does not
        // match a named item.
        assertNotEquals(item(null, "Red"), item("Uniform", "Red"));
        assertNotEquals(item("Uniform", "Blue"), item("Uniform", "Red"));
    }

    /**
     * The description is fixed to "Cotton gi" and the size to "M", so only the name and colour
     * vary between the items built here.
     */
    private static PageItemEntity item(String name, String colour) {
        PageItemEntity item = new PageItemEntity();
        item.setItem(name);
        item.setItemDescription("Cotton gi");
        item.setColorName(colour);
        item.setSizeValue("M");
        return item;
    }
}
