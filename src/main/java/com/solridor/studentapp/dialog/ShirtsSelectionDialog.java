/*
 * Shows a dialog with a colour spinner, a size spinner and a quantity counter, and reports the
 * choices through IShirtSelectionListener when OK is pressed. Each spinner is filled from a
 * comma-separated string. The counter starts at the constructor's quantity and lives in the
 * quantity field. The minus and plus buttons change that field before OK reads it.
 */
package com.solridor.studentapp.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;

/**
 * Picks an item's colour and size (each from its comma-separated list; an empty list hides its
 * choice) and a quantity of at least 1, and hands them to the listener on OK.
 */
public class ShirtsSelectionDialog extends DialogFragment {
    private final String colors, sizes;
    private final IShirtSelectionListener listener;
    /**
     * Current count; the buttons change it, and OK sends it to the listener.
     */
    private int quantity;

    public ShirtsSelectionDialog(FragmentActivity activity, String colors, String sizes, IShirtSelectionListener listener, int quantity, boolean withEditAndDelete) {
        this.colors = colors;
        this.sizes = sizes;
        this.listener = listener;
        this.quantity = quantity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shirts_selection, container, false);
        final Spinner colorSpinner = initSpinner(view.findViewById(R.id.colorSpinner), colors);
        final Spinner sizeSpinner = initSpinner(view.findViewById(R.id.sizeSpinner), sizes);
        final TextView quantityText = view.findViewById(R.id.quantity);
        quantityText.setText(String.valueOf(quantity));
        view.findViewById(R.id.minus).setOnClickListener(v -> {
            // With 2 shown, one press gives 1; a further press does nothing.
            if (quantity > 1) quantityText.setText(String.valueOf(--quantity));
        });
        view.findViewById(R.id.plus).setOnClickListener(v -> quantityText.setText(String.valueOf(++quantity)));
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            // A hidden spinner has no adapter, so it reports "" for its value.
            listener.getShirtDetail(selected(colorSpinner), selected(sizeSpinner), quantity);
            dismiss();
        });
        return view;
    }

    private Spinner initSpinner(Spinner spinner, String values) {
        if (values.isEmpty()) {
            spinner.setVisibility(View.GONE);
        } else {
            // Splits on commas and drops the spaces around them: "Red , Blue,Green" gives Red,
            // Blue and Green.
            spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, values.split("\\s*,\\s*")));
        }
        return spinner;
    }

    private String selected(Spinner spinner) {
        // getSelectedItem is null when the spinner has no adapter or no items; it becomes "" here,
        // so the listener never receives null.
        return spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString();
    }

    public interface IShirtSelectionListener {
        void getShirtDetail(String color, String size, int quantity);
    }
}
