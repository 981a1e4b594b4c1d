/*
 * Shows one cart row (price, item name, quantity, and the chosen color and size) and lets the user
 * change it with plus/minus buttons, an edit dialog and a delete button. Each change goes through
 * getShirtDetail, which writes the new values into the bound PageItemEntity in place and refreshes
 * the row. It then reports the entity both to the CartInterface callback and to the controller,
 * which is cast to CartActivity. Deletion first asks for confirmation and then tells the same two
 * receivers.
 */
package com.solridor.studentapp.viewHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CartActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.dialog.ShirtsSelectionDialog;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.utils.Misc;

public class AddCartListViewHolder2 extends BaseViewHolder<PageItemEntity> implements ShirtsSelectionDialog.IShirtSelectionListener {

    Controller controller;
    TextView size, color, price, tvQty, checkBox;
    LinearLayout clothLayout;
    ImageView deleteImg, editImg, btnPlus, btnMinus;
    CartInterface callback;
    boolean showCheckBox, withEditAndDelete;

    int quantity = 0;
    /**
     * The entity from the latest bind; the click listeners and getShirtDetail read and change this
     * object directly, so the adapter's data is what gets modified.
     */
    PageItemEntity pageItemEntity;

    /**
     * withEditAndDelete changes the price format in bind and is passed on to
     * ShirtsSelectionDialog; the controller must be a CartActivity for updateList and delete to
     * work.
     */
    public AddCartListViewHolder2(CartInterface callback, Controller controller, View itemView, boolean showCheckBox, boolean withEditAndDelete) {
        super(itemView);
        this.callback = callback;
        this.controller = controller;
        this.showCheckBox = showCheckBox;
        this.withEditAndDelete = withEditAndDelete;
        price = (TextView) itemView.findViewById(R.id.price);
        tvQty = itemView.findViewById(R.id.qty);
        color = itemView.findViewById(R.id.color);
        size = itemView.findViewById(R.id.size);
        checkBox = itemView.findViewById(R.id.checkbox);
        clothLayout = itemView.findViewById(R.id.clothLayout);
        deleteImg = itemView.findViewById(R.id.deleteComment);
        editImg = itemView.findViewById(R.id.editComment);
        btnPlus = itemView.findViewById(R.id.plus);
        btnMinus = itemView.findViewById(R.id.minus);
    }

    @Override
    public void bind(PageItemEntity entity) {
        pageItemEntity = entity;
        if (withEditAndDelete) {
            // "%,.2f" groups thousands and keeps two decimals, so 1234.5 becomes "1,234.50"; this
            // variant puts no space after the currency symbol, while the other branch does.
            price.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + String.format("%,.2f", entity.getItemAmount()));
        } else {
            price.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", entity.getItemAmount()));
        }
        checkBox.setText(pageItemEntity.getItem());
        tvQty.setText(pageItemEntity.getQuantity() + "");
        // Listeners are set again on every bind so they close over the current entity when the
        // holder is recycled.
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored color and size, so only the quantity changes here. Color and
                // size come from the selection dialog.
                getShirtDetail(pageItemEntity.getColorName(), pageItemEntity.getSizeValue(), pageItemEntity.getQuantity() + 1);
            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1, so quantity never drops to 0 here; removing the item goes
                // through the delete button instead.
                if (pageItemEntity.getQuantity() > 1)
                    getShirtDetail(pageItemEntity.getColorName(), pageItemEntity.getSizeValue(), pageItemEntity.getQuantity() - 1);
            }
        });

        this.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the dialog constructor by which option lists the entity has, passing ""
                // for a missing list; a stored quantity of 0 opens the dialog at 1.
                if (!pageItemEntity.getSizes().isEmpty() && !pageItemEntity.getColors().isEmpty()) {
                    ShirtsSelectionDialog shirtsSelectionDialog = new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(), pageItemEntity.getSizes(), AddCartListViewHolder2.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete);
                    shirtsSelectionDialog.show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (!pageItemEntity.getSizes().isEmpty()) {
                    ShirtsSelectionDialog shirtsSelectionDialog = new ShirtsSelectionDialog(controller.getBaseActivity(), "", pageItemEntity.getSizes(), AddCartListViewHolder2.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete);
                    shirtsSelectionDialog.show(controller.getBaseActivity().getSupportFragmentManager(), "");

                } else if (!pageItemEntity.getColors().isEmpty()) {
                    ShirtsSelectionDialog shirtsSelectionDialog = new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(), "", AddCartListViewHolder2.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete);
                    shirtsSelectionDialog.show(controller.getBaseActivity().getSupportFragmentManager(), "");

                } else {
                    ShirtsSelectionDialog shirtsSelectionDialog = new ShirtsSelectionDialog(controller.getBaseActivity(), "", "", AddCartListViewHolder2.this, pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(), withEditAndDelete);
                    shirtsSelectionDialog.show(controller.getBaseActivity().getSupportFragmentManager(), "");
                }

            }

        });

        // The row shows the color/size line only when both values are set; the visible branch also
        // resets both views to VISIBLE, because getShirtDetail may have hidden one on a recycled
        // holder.
        if (entity.getColorName().equals("") || entity.getSizeValue().equals("")) {
            clothLayout.setVisibility(View.GONE);
        } else {
            clothLayout.setVisibility(View.VISIBLE);
            color.setVisibility(View.VISIBLE);
            size.setVisibility(View.VISIBLE);
            color.setText("  Color: " + entity.getColorName());
            size.setText("  Size: " + entity.getSizeValue());
        }

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmationDialog(entity, itemView.getContext());
            }
        });


        // A result of 0 means no app color is set, so the layout defaults stay; otherwise the dot
        // icon and both texts are tinted with it.
        if (Misc.getAppColor(itemView.getContext()) != 0) {
            Drawable icon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.blue_dot);
            icon.setColorFilter(Misc.getAppColor(itemView.getContext()), PorterDuff.Mode.SRC_IN);
            size.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            color.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            size.setTextColor(Misc.getAppColor(itemView.getContext()));
            color.setTextColor(Misc.getAppColor(itemView.getContext()));
        }

    }

    /**
     * Dialog callback, also used by plus/minus. A qty of 0 clears color and size and hides their
     * line. Otherwise the entity's own color and size lists, not the selected values, choose which
     * fields are written: with both lists, an empty selectedColor updates only the quantity and
     * hides the line. Every path refreshes the quantity text from the entity at the end.
     */
    @Override
    public void getShirtDetail(String selectedColor, String selectedSize, int qty) {


        if (qty==0){
            clothLayout.setVisibility(View.GONE);
            pageItemEntity.setQuantity(qty);
            pageItemEntity.setColorName("");
            pageItemEntity.setSizeValue("");
            updateList();
        } else {
            // Both lists present: color and size are saved together, and only when a color was
            // chosen.
            if (!pageItemEntity.getColors().isEmpty() && !pageItemEntity.getSizes().isEmpty()) {
                pageItemEntity.setQuantity(qty);
                quantity = qty;
                if (!selectedColor.equals("")) {
                    pageItemEntity.setColorName(selectedColor);
                    pageItemEntity.setSizeValue(selectedSize);
                    clothLayout.setVisibility(View.VISIBLE);
                    color.setText("  Color: " + selectedColor);
                    size.setText("  Size: " + selectedSize);
                } else {
                    clothLayout.setVisibility(View.GONE);
                }
            } else {
                // With no lists, only the quantity changes; with one list, only that value is
                // stored and the other view is hidden.
                if (pageItemEntity.getColors().isEmpty() && pageItemEntity.getSizes().isEmpty()) {
                    pageItemEntity.setQuantity(qty);
                    quantity = qty;
                } else if (pageItemEntity.getColors().isEmpty()) {
                    pageItemEntity.setQuantity(qty);
                    quantity = qty;
                    pageItemEntity.setSizeValue(selectedSize);
                    clothLayout.setVisibility(View.VISIBLE);
                    color.setVisibility(View.GONE);
                    size.setText("  Size: " + selectedSize);
                } else if (pageItemEntity.getSizes().isEmpty()) {
                    pageItemEntity.setQuantity(qty);
                    quantity = qty;
                    pageItemEntity.setColorName(selectedColor);
                    clothLayout.setVisibility(View.VISIBLE);
                    size.setVisibility(View.GONE);
                    color.setText("  Color: " + selectedColor);
                }
            }
            updateList();
        }
        tvQty.setText(pageItemEntity.getQuantity() + "");

    }

    /**
     * Notifies the adapter callback first, then the hosting CartActivity, with the same mutated
     * entity.
     */
    private void updateList() {
        callback.updateAdapter(pageItemEntity);
        ((CartActivity) controller).updateAdapter(pageItemEntity);
    }

    /**
     * Cancel only closes the dialog. Yes closes it, then removes the entity through the callback
     * and through CartActivity.deleteItem, in that order.
     */
    public void confirmationDialog(PageItemEntity entity, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure?");
        builder.setMessage("Are you sure that you want to remove this item from cart?");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                callback.removeItem(entity);

                ((CartActivity) controller).deleteItem(entity);

            }
        });
        builder.show();
    }


    /**
     * Implemented by the list owner to drop an entity or refresh it after its quantity, color or
     * size changed.
     */
    public interface CartInterface {
        void removeItem(PageItemEntity pageItemEntity);

        void updateAdapter(PageItemEntity pageItemEntity);
    }

}
