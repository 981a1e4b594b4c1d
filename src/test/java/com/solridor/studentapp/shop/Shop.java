package com.solridor.studentapp.shop;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.dialog.ShirtsSelectionDialog;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.entity.PageItemEntity;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * What the shop tests share: rows found by a text they show (scrolling the list as a user would),
 * drawer entries, the item-choice dialog, toasts, and an order of stand-in items.
 */
final class Shop {

    static View row(RecyclerView list, String text) {
        View[] row = {null};
        assertTrue("no row " + text, Screens.waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return (row[0] = list.findContainingItemView(found.get(0))) != null;
            }
            list.scrollBy(list.getWidth() / 2, list.getHeight() / 2);
            return false;
        }));
        return row[0];
    }

    static View openDrawer(HomeActivity home, String entry) {
        row(home.findViewById(R.id.drawerList), entry).performClick();
        Fragment[] shown = {null};
        assertTrue(Screens.waitFor(() -> (shown[0] = home.getSupportFragmentManager().findFragmentById(R.id.container)) != null
                && shown[0].getView() != null && !shown[0].getClass().getSimpleName().startsWith("Dashboard")));
        return shown[0].getView();
    }

    static View shirtDialog(FragmentActivity activity) {
        Fragment[] dialog = {null};
        assertTrue(Screens.waitFor(() -> (dialog[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShirtsSelectionDialog).findFirst().orElse(null)) != null));
        return dialog[0].requireView();
    }

    /** Clicks the view and returns the toast it brings. */
    static String toast(View view) {
        String shown = ShadowToast.getTextOfLatestToast();
        view.performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != shown));
        return ShadowToast.getTextOfLatestToast();
    }

    /** An intent holding the AddCartEntity of one of the stand-in's items of an event. */
    static Intent order(JsonObject data, int event, int item, String colour, String size) {
        AddCartEntity entity = new AddCartEntity();
        entity.setEntity(new EventEntity());
        entity.getEntity().loadJson(data.getAsJsonArray("events").get(event));
        PageItemEntity chosen = new PageItemEntity();
        chosen.loadJson(data.getAsJsonArray("pageItems").get(item));
        chosen.setColorName(colour);
        chosen.setSizeValue(size);
        chosen.setQuantity(1);
        entity.setList(new ArrayList<>(List.of(chosen)));
        return new Intent().putExtra("key_data", entity);
    }

    static JsonObject last(JsonObject data, String array) {
        JsonArray all = data.getAsJsonArray(array);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
