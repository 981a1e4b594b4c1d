package com.solridor.studentapp.shop;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.dialog.ShirtsSelectionDialog;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.entity.PageItemEntity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * What the shop tests share: the item-choice dialog and an order of stand-in items.
 */
final class Shop {

    /**
     * The one-element array lets the lambda store the fragment it finds, because a lambda cannot
     * assign a local variable.
     */
    static View shirtDialog(FragmentActivity activity) {
        Fragment[] dialog = {null};
        // Screens.waitFor is given a condition that searches the attached fragments for a
        // ShirtsSelectionDialog and is true once one is found. The assertion fails if none turns
        // up.
        assertTrue(Screens.waitFor(() -> (dialog[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShirtsSelectionDialog).findFirst().orElse(null)) != null));
        // requireView throws if the dialog has no view yet.
        return dialog[0].requireView();
    }

    /** An intent holding the AddCartEntity of one of the stand-in's items of an event. */
    static Intent order(JsonObject data, int event, int item, String colour, String size) {
        // The event and the item are taken by index from the "events" and "pageItems" arrays, and
        // the colour, size and a quantity of 1 are set over the loaded item.
        AddCartEntity entity = new AddCartEntity();
        entity.setEntity(new EventEntity());
        entity.getEntity().loadJson(data.getAsJsonArray("events").get(event));
        PageItemEntity chosen = new PageItemEntity();
        chosen.loadJson(data.getAsJsonArray("pageItems").get(item));
        chosen.setColorName(colour);
        chosen.setSizeValue(size);
        chosen.setQuantity(1);
        // The list is a mutable copy, so code that receives the entity can add or remove items.
        entity.setList(new ArrayList<>(List.of(chosen)));
        return new Intent().putExtra("key_data", entity);
    }

    /**
     * The array must not be empty: for an empty array the index is -1, and get throws
     * IndexOutOfBoundsException.
     */
    static JsonObject last(JsonObject data, String array) {
        JsonArray all = data.getAsJsonArray(array);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
