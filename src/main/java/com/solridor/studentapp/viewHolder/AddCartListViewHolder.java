/*
 * Binds one cart or event item row, showing the item name, its price, the chosen color and size,
 * and tinting labels and icons with the app color when one is set. Tapping the row or the edit
 * button opens a ShirtsSelectionDialog, which reports back through getShirtDetail. That callback
 * writes quantity, color and size into the bound entity, updates the row, puts a copy into the
 * shared cart list and asks the hosting activity to refresh its adapter. The withEditAndDelete
 * flag picks both the price format and the activity type the controller is cast to, so it must
 * match the activity that created the holder.
 */
package com.solridor.studentapp.viewHolder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AddCartEventActivity;
import com.solridor.studentapp.activity.PaymentForEventActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.dialog.ShirtsSelectionDialog;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.utils.Misc;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddCartListViewHolder extends BaseViewHolder<PageItemEntity> implements ShirtsSelectionDialog.IShirtSelectionListener {

    /**
     * Host screen; besides supplying the base activity, it is cast to PaymentForEventActivity or
     * AddCartEventActivity for deletes and adapter refreshes, so it must be one of those.
     */
    Controller controller;
    /**
     * Entity from the latest bind; the dialog listeners and getShirtDetail read and change this
     * field rather than the bind argument, so a recycled holder works on its current item.
     */
    PageItemEntity pageItemEntity;
    /**
     * Cart list held by reference from the caller; addItemToCart edits it in place, so the caller
     * sees every change.
     */
    ArrayList<PageItemEntity> cartList;
    boolean withEditAndDelete;
    boolean showCheckBox;
    /**
     * Last nonzero quantity reported by the dialog; a report of 0 leaves it unchanged.
     */
    int quantity = 0;

    TextView price, color, size, checkBox;
    SwipeLayout swipeLayout;
    LinearLayout clothLayout;
    TextView deleteImg, editComment;
    ConstraintLayout topLayout;
    TextView addIcon;
    LinearLayout deleteAndEditLayout;

    /**
     * Looks up every child view in the constructor so each later bind of a recycled row reuses
     * them without searching again.
     */
    public AddCartListViewHolder(Controller controller, View itemView, boolean showCheckBox, boolean withEditAndDelete, ArrayList<PageItemEntity> cartList) {
        super(itemView);
        this.controller = controller;
        this.cartList = cartList;
        this.showCheckBox = showCheckBox;
        this.withEditAndDelete = withEditAndDelete;

        price = (TextView) itemView.findViewById(R.id.price);
        color = (TextView) itemView.findViewById(R.id.color);
        size = (TextView) itemView.findViewById(R.id.size);
        checkBox = (TextView) itemView.findViewById(R.id.checkbox);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
        clothLayout = (LinearLayout) itemView.findViewById(R.id.clothLayout);
        deleteImg = (TextView) itemView.findViewById(R.id.deleteComment);
        editComment = (TextView) itemView.findViewById(R.id.editComment);
        topLayout = (ConstraintLayout) itemView.findViewById(R.id.topLayout);
        addIcon = (TextView) itemView.findViewById(R.id.addIcon);
        deleteAndEditLayout = (LinearLayout) itemView.findViewById(R.id.deleteAndEditLayout);

    }

    @Override
    public void bind(PageItemEntity entity) {
        pageItemEntity = entity;
        // A return of 0 skips the delete tint and keeps the layout's own background.
        int appColor = Misc.getAppColor(controller.getBaseActivity());
        if (appColor != 0) {
            deleteImg.setBackgroundColor(Misc.getAppColor(controller.getBaseActivity()));
        }

        if (withEditAndDelete) {
            // With edit controls the quantity leads the price: quantity 2, symbol "$" and amount
            // 1234.5 give "2 x $1,234.50", grouped by the default locale.
            price.setText(pageItemEntity.getQuantity() +
                    " x " + AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + String.format("%,.2f", entity.getItemAmount()));
        } else {
            // Without edit controls the quantity is left out and a space follows the symbol, so
            // the same item shows "$ 1,234.50".
            price.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", entity.getItemAmount()));
        }
        checkBox.setText(pageItemEntity.getItem());

        if (withEditAndDelete) {
            deleteAndEditLayout.setVisibility(View.VISIBLE);
        } else {
            deleteAndEditLayout.setVisibility(View.GONE);
        }

        // Passes the dialog only the option lists that are non-empty, with "" for the others. A
        // stored quantity of 0 is sent as 1, so the dialog starts at one unit.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pageItemEntity.getSizes().isEmpty() && !pageItemEntity.getColors().isEmpty()) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(),
                            pageItemEntity.getSizes(), AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (!pageItemEntity.getSizes().isEmpty()) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "",
                            pageItemEntity.getSizes(), AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (!pageItemEntity.getColors().isEmpty()) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(),
                            "", AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "", "", AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                }
            }
        });

        // Only hides the add icon; nothing in bind makes it visible again.
        if (!showCheckBox) {
            addIcon.setVisibility(View.GONE);
        }

        // The color and size block shows only when both the color name and the size value are
        // non-empty and the quantity is positive; otherwise the whole block is hidden.
        if (entity.getColorName().equals("") || entity.getSizeValue().equals("") ||
                entity.getQuantity() <= 0) {
            clothLayout.setVisibility(View.GONE);
        } else {
            clothLayout.setVisibility(View.VISIBLE);
            color.setVisibility(View.VISIBLE);
            size.setVisibility(View.VISIBLE);
            color.setText(" Color: " + entity.getColorName());
            size.setText(" Size: " + entity.getSizeValue());
        }

        // Deletes the entity given to this bind, and always casts the controller to
        // PaymentForEventActivity, which holds for rows with edit controls.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PaymentForEventActivity) controller).deleteItem(entity);
            }
        });

        editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap, this checks for a comma rather than non-emptiness: sizes
                // "S,M" with colors "Red" open the dialog with sizes only and "" for colors.
                if (pageItemEntity.getSizes().contains(",") && pageItemEntity.getColors().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(),
                            pageItemEntity.getSizes(), AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (pageItemEntity.getSizes().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "",
                            pageItemEntity.getSizes(), AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else if (pageItemEntity.getColors().contains(",")) {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), pageItemEntity.getColors(), "",
                            AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                } else {
                    new ShirtsSelectionDialog(controller.getBaseActivity(), "", "", AddCartListViewHolder.this,
                            pageItemEntity.getQuantity() == 0 ? 1 : pageItemEntity.getQuantity(),
                            withEditAndDelete)
                            .show(controller.getBaseActivity().getSupportFragmentManager(), "");
                }
            }
        });

        Context context = itemView.getContext();
        // Tinting runs only when an app color is set; otherwise the drawables and text colors from
        // the layout stay.
        if (Misc.getAppColor(itemView.getContext()) != 0) {

            // The cast needs this drawable resource to be a shape that inflates as a
            // GradientDrawable, or it throws ClassCastException.
            GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(context,
                    R.drawable.rounded_paymentinput_drawable);
            // Changing Border Color
            gd.setStroke(4, Misc.getAppColor(context));
            addIcon.setBackground(gd);
            addIcon.setTextColor(Misc.getAppColor(context));

            // left icon
            Drawable dot = ContextCompat.getDrawable(context, R.drawable.blue_dot);
            // SRC_IN fills the dot's shape with the app color while keeping its alpha, and the
            // same tinted drawable goes on both labels.
            dot.setColorFilter(Misc.getAppColor(context), PorterDuff.Mode.SRC_IN);

            size.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
            color.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
            // Appcolor label
            size.setTextColor(Misc.getAppColor(itemView.getContext()));
            color.setTextColor(Misc.getAppColor(itemView.getContext()));
        }
    }

    /**
     * Dialog callback; all writes go to pageItemEntity, and the branch follows which option lists
     * the item has, not what the user picked.
     */
    @Override
    public void getShirtDetail(String selectedShirtColor, String selectedShirtSize, int quantity) {
        // A quantity of 0 means the item was cleared, so it skips to the reset branch below.
        if (quantity != 0) {
            if (!pageItemEntity.getColors().isEmpty() && !pageItemEntity.getSizes().isEmpty()) {

                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                // With both lists present, an empty color counts as no selection: quantity is
                // saved but color and size stay unchanged and the block is hidden.
                if (!selectedShirtColor.equals("")) {

                    pageItemEntity.setColorName(selectedShirtColor);
                    pageItemEntity.setSizeValue(selectedShirtSize);
                    clothLayout.setVisibility(View.VISIBLE);
                    color.setText(" Color: " + selectedShirtColor);
                    size.setText(" Size: " + selectedShirtSize);
                } else {
                    clothLayout.setVisibility(View.GONE);
                }
            } else if (pageItemEntity.getColors().isEmpty() && pageItemEntity.getSizes().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
            } else if (pageItemEntity.getColors().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                pageItemEntity.setSizeValue(selectedShirtSize);
                clothLayout.setVisibility(View.VISIBLE);
                // Hides the color label when the item has only sizes; bind shows it again.
                color.setVisibility(View.GONE);
                size.setText(" Size: " + selectedShirtSize);
            } else if (pageItemEntity.getSizes().isEmpty()) {
                pageItemEntity.setQuantity(quantity);
                this.quantity = quantity;
                pageItemEntity.setColorName(selectedShirtColor);
                clothLayout.setVisibility(View.VISIBLE);
                // Hides the size label when the item has only colors; bind shows it again.
                size.setVisibility(View.GONE);
                color.setText(" Color: " + selectedShirtColor);
            }
            updateList();
        } else {
            // Resets color and size to "" so the next bind hides the block and the copy below
            // carries quantity 0.
            clothLayout.setVisibility(View.GONE);
            pageItemEntity.setQuantity(quantity);
            pageItemEntity.setColorName("");
            pageItemEntity.setSizeValue("");
            updateList();
        }
        // A separate copy goes to the cart, so later edits to pageItemEntity do not change the
        // entries already added; it replaces the entry of the same item, color and size, and a
        // quantity of 0 only removes that entry.
        PageItemEntity entity = new PageItemEntity();
        entity.makeCopy(pageItemEntity);
        addItemToCart(entity);
        updateList();
    }

    /**
     * Refreshes through the activity type that matches withEditAndDelete: true needs
     * PaymentForEventActivity, false needs AddCartEventActivity, or the cast throws.
     */
    private void updateList() {
        if (withEditAndDelete) {
            ((PaymentForEventActivity) controller).updateAdapter(pageItemEntity);
        } else {
            ((AddCartEventActivity) controller).updateAdapter(pageItemEntity);
        }
    }

    /**
     * Removes any element equal to the copy by PageItemEntity.equals, then adds the copy back only
     * when its quantity is above 0, so a quantity of 0 leaves the item out of the cart.
     */
    private void addItemToCart(PageItemEntity entity){
        cartList.remove(entity);
        if (entity.getQuantity() > 0) cartList.add(entity);
    }
}
