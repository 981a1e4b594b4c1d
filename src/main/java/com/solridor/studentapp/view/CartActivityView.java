/*
 * Drives a two-step checkout screen: a review page showing the cart's items, administration fees,
 * taxes and total, then a payment page where a saved card is chosen or card details are typed, and
 * the order is submitted. onCreate reads the cart entity from the launching intent, binds the
 * views and computes every amount before the pager is built, so entity and dataModel must exist
 * before any total is computed. setTotalPrice, calculateTaxes and getAddAdministrativeFees share
 * dataModel, the tax fields and totalAmount. They are rerun whenever an item is removed or updated
 * or a coupon result arrives. The bottom button first advances the pager, then checks card fields
 * and the terms checkbox and hands a parameter map to the hosting CartActivity.
 */
package com.solridor.studentapp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CartActivity;
import com.solridor.studentapp.adapter.CartViewPagerAdapter;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.DefaultInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.fragment.cart.CartPayment;
import com.solridor.studentapp.service.response.CouponCodeResponse;
import com.solridor.studentapp.service.response.PaymentMethodsEntity;
import com.solridor.studentapp.utils.Misc;
import com.rakshakhegde.stepperindicator.StepperIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartActivityView extends BaseView {
    /**
     * Set from the "fromMemberScreen" intent extra; stays false when that extra is absent.
     */
    public boolean isFromMemberScreen;
    /**
     * Recomputed in setData from the entity's terms text; when false the terms row is never shown
     * on the payment page and paymentBody skips the checkbox check.
     */
    Boolean hasTermsAndCondition = true;

    ImageView btnBack;
    ViewPager viewPager;
    ConstraintLayout tab_invoice;
    LinearLayout termAndConditionTab;
    StepperIndicator tabLayout;
    Button btnPayment;

    CartViewPagerAdapter pagerAdapter;
    CheckBox termAndConditionCheckBox;
    TextView tax1Name, tax2Name, tax3Name, tax4Name, tax1Percentage, tax2Percentage, tax3Percentage, tax4Percentage, totalPrice, termsAndCondition,
            administrativeFee, couponOff, couponAmount;
    RelativeLayout tax1Tab, tax2Tab, tax3Tab, tax4Tab;
    Group couponTab;
    /**
     * tax1 to tax4 hold the cart-wide amount for each of the four sales tax slots; calculateTaxes
     * resets them, sums them and rounds them to cents on every call.
     */
    double tax1 = 0, tax2 = 0, tax3 = 0, tax4 = 0, tax1Per = 0, tax2Per = 0, tax3Per = 0, tax4Per = 0;
    /**
     * Working copy of the cart items: setData copies the entity's items into a new list, so
     * removals here leave the entity's own list as it was.
     */
    public List<PageItemEntity> dataModel;
    AddCartEntity entity;
    /**
     * Item descriptor string built by setSaleIds and sent as salesPagesItemIDs.
     */
    String saleItems;
    /**
     * Final amount after fees, taxes and coupon; setTotalPrice rebuilds it from zero, so read it
     * only after that call.
     */
    public double totalAmount;
    Toolbar toolbar;
    TextView toolbarText;
    String TAG = CartActivityView.class.getName();

    public CartActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        // setData, reached through init, dereferences entity, so the "key_data" extra is a
        // precondition for this screen and must be read before init runs.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            entity = getBaseActivity().getIntent().getParcelableExtra(("key_data"));
        }
        if (getBaseActivity().getIntent().hasExtra("fromMemberScreen")) {
            isFromMemberScreen = getBaseActivity().getIntent().getBooleanExtra("fromMemberScreen", false);
        }
        init();
        // initViewPager needs this adapter, so the adapter has to be created first.
        pagerAdapter = new CartViewPagerAdapter(getBaseActivity().getSupportFragmentManager(), entity);
        initViewPager();

        // When the app color is zero, the layout's default button background and stepper colors
        // are kept.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            Drawable buttonDrawable = ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_round_btn);
            // SRC_IN tints the rounded background to the app color while keeping its shape.
            buttonDrawable.setColorFilter(Misc.getAppColor(getBaseActivity()), PorterDuff.Mode.SRC_IN);
            btnPayment.setBackground(buttonDrawable);
            tabLayout.setIndicatorColor(Misc.getAppColor(getBaseActivity()));
            tabLayout.setLabelColor(Misc.getAppColor(getBaseActivity()));
            tabLayout.setLineDoneColor(Misc.getAppColor(getBaseActivity()));
        }

    }

    @Override
    protected void setActionListeners() {
        SpannableString spannableString = new SpannableString("I agree to Terms And Conditions");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showTerms(getBaseActivity(), entity.getEntity().getTermsConditions());
            }
        };
        // Offsets 11 to 31 cover exactly "Terms And Conditions" in the 31-character text; changing
        // the text means changing both offsets.
        spannableString.setSpan(clickableSpan, 11, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndCondition.setText(spannableString);
        // LinkMovementMethod lets taps on the clickable span reach its onClick; without it the
        // link text does nothing.
        termsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());

        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the review page the button only moves to the payment page; submission happens
                // from page 1.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);

                } else {
                    // Refreshes totalAmount first so the zero check below reflects the current
                    // items and coupon.
                    setTotalPrice();
                    Fragment fragment = getBaseActivity().getSupportFragmentManager().getFragments().get(1);
                    // A zero total, such as when an amount-off coupon covers the whole order,
                    // skips card field validation and goes straight to paymentBody.
                    if (totalAmount > 0) {
                        // A saved card needs no field validation; only manually typed card details
                        // are checked.
                        if (!((CartPayment) fragment).getCardSelectedFromAvailableCards()) {
                            if (((CartPayment) fragment).validateFields()) {
                                paymentBody();
                            } else
                                showToast("Please fill all fields");
                        } else
                            paymentBody();
                    } else {
                        paymentBody();
                    }
                }
            }
        });
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        // The action bar's up arrow is turned off and a navigation icon is set on the toolbar
        // instead, after which the toolbar is registered again as the support action bar.
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("Review");
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);

        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));

    }

    private void paymentBody() {
        // The checkbox gates submission only when the cart has terms.
        if (hasTermsAndCondition) {
            if (!termAndConditionCheckBox.isChecked()) {
                showToast("Please accept terms and conditions.");
                return;
            }
        }


        // Page 1 of the adapter must be the CartPayment fragment; for any other type nothing is
        // submitted.
        Fragment fragment = getPagerAdapter().getItem(1);
        if (fragment instanceof CartPayment) {

            // Recomputed here so "total" matches the current items, taxes and coupon.
            setTotalPrice();
            Map<String, Object> paymentParams = new HashMap<>();
            paymentParams.put("action", "sendCreditCardAndShopItems");
            paymentParams.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
            paymentParams.put("locationId", AppConfig.getInstance().getAppUserEntity().getLocationID());
            paymentParams.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
            paymentParams.put("salesPageID", entity.getEntity().getSalesPageID());
            paymentParams.put("salesPagesItemIDs", saleItems);
            // The total already includes administration fees, taxes and any coupon discount; the
            // fee is also sent on its own below.
            paymentParams.put("total", totalAmount);
            paymentParams.put("couponCode", entity.getCouponCode());
            paymentParams.put("administrationFee", getAddAdministrativeFees());
            Log.e("salesPagesItemIDs: ", saleItems + "");

            // The request carries either a saved payment method ID or the typed card fields.
            if (((CartPayment) fragment).getCardSelectedFromAvailableCards()) {
                PaymentMethodsEntity entity = (PaymentMethodsEntity) ((CartPayment) fragment).availableCards.getSelectedItem();
                paymentParams.put("paymentMethodID", entity.getPaymentMethodID() + "");
            } else {
                paymentParams.put("creditCardnumber", ((CartPayment) fragment).cardNumber.getEditText().getText().toString());
                // Spinner positions start at zero, so position 0 is sent as month 1.
                paymentParams.put("expireMonth", ((CartPayment) fragment).monthSpinner.getSelectedItemPosition() + 1);
                paymentParams.put("expireYear", ((CartPayment) fragment).yearSpinner.getSelectedItem().toString());
                paymentParams.put("CVV", ((CartPayment) fragment).cvv.getEditText().getText().toString());
                paymentParams.put("billingZip", ((CartPayment) fragment).billingZip.getEditText().getText().toString());
                paymentParams.put("nameOnCard", ((CartPayment) fragment).cardName.getEditText().getText().toString());
            }

            ((CartActivity) controller).paymentForEvent(paymentParams);
        }
    }

    /**
     * Returns true after moving from the payment page back to review, so the back press counts as
     * handled; on the review page it returns false and leaves the back press unhandled.
     */
    public Boolean canGoBack() {
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
            return true;
        } else {
            return false;
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Labels line up with pager positions 0 and 1.
        final String[] labels = new String[]{"Review", "Payment"};
        tabLayout.setLabels(labels);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page toggles the invoice summary, the terms row and the button text; the
                // terms row is shown on page 1 only when terms exist.
                switch (position) {

                    case 0:
                        toolbarText.setText("Review");
                        termAndConditionTab.setVisibility(View.GONE);
                        tab_invoice.setVisibility(View.VISIBLE);
                        btnPayment.setText("Next");
                        break;
                    case 1:
                        if (hasTermsAndCondition) {
                            termAndConditionTab.setVisibility(View.VISIBLE);
                        }
                        btnPayment.setText("Process Order");
                        toolbarText.setText("Payment");
                        tab_invoice.setVisibility(View.GONE);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Every view used by the amount methods is bound here before setData computes any amount.
     */
    private void init() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tab_invoice = (ConstraintLayout) findViewById(R.id.tab_invoice);
        tabLayout = (StepperIndicator) findViewById(R.id.tablayout);
        btnPayment = findViewById(R.id.payment);
        administrativeFee = findViewById(R.id.administrativeFee);
        totalPrice = findViewById(R.id.totalPrice);
        couponTab = findViewById(R.id.couponTab);
        termAndConditionTab = findViewById(R.id.termAndConditionTab);
        couponAmount = findViewById(R.id.couponAmount);
        termAndConditionCheckBox = findViewById(R.id.termAndConditionCheckBox);
        termsAndCondition = findViewById(R.id.termsAndCondidtion);
        couponOff = findViewById(R.id.couponOff);

        tax1Tab = findViewById(R.id.tax1Tab);
        tax2Tab = findViewById(R.id.tax2Tab);
        tax3Tab = findViewById(R.id.tax3Tab);
        tax4Tab = findViewById(R.id.tax4Tab);

        tax1Percentage = findViewById(R.id.tax1Percentage);
        tax2Percentage = findViewById(R.id.tax2Percentage);
        tax3Percentage = findViewById(R.id.tax3Percentage);
        tax4Percentage = findViewById(R.id.tax4Percentage);
        tax1Name = findViewById(R.id.tax1Name);
        tax2Name = findViewById(R.id.tax2Name);
        tax3Name = findViewById(R.id.tax3Name);
        tax4Name = findViewById(R.id.tax4Name);

        setData();
    }

    private void setData() {

        dataModel = new ArrayList<>();
        // A null item list leaves dataModel empty, which gives zero fees and taxes and a
        // pre-coupon total of 0.
        if (entity.getList() != null) {
            dataModel.addAll(entity.getList());
        }
        // Terms count as present only when the text is non-null, non-empty and does not contain
        // the app's no_terms string.
        hasTermsAndCondition = entity.getEntity().getTermsConditions() != null
                && !entity.getEntity().getTermsConditions().isEmpty() && !entity.getEntity().getTermsConditions().contains(getString(R.string.no_terms));
        setAdministrativeFees();
        setTotalPrice();
        setSaleIds();
        calculateTaxes(dataModel);

    }

    private void setAdministrativeFees() {
        // An empty cart shows 0.00 directly; otherwise the fee is grouped with two decimals, so
        // 1234.5 shows as "1,234.50" in a locale that uses commas.
        if (dataModel.size() > 0) {
            administrativeFee.setText("" + String.format("%,.2f", getAddAdministrativeFees()));
        } else {
            administrativeFee.setText("0.00");
        }
    }

    /**
     * Sums fee times quantity per item; fees of 2.50 with quantity 3 and 1.25 with quantity 1 give
     * 8.75.
     */
    private double getAddAdministrativeFees() {
        double admFee = 0;
        for (int i = 0; i < dataModel.size(); i++) {
            Log.e("Admin fee: ", dataModel.get(i).getAdministrationFee() + "" + "Quantity: " + dataModel.get(i).getQuantity());
            admFee += (dataModel.get(i).getAdministrationFee() * dataModel.get(i).getQuantity());
        }
        // Rounds to cents: 3.456 becomes 345.6, rounds to 346, then 3.46.
        admFee = Math.round(admFee * 100.00) / 100.00;
        return admFee;
    }

    /**
     * Adds price times quantity for each item, plus administration fees when the cart has items;
     * getCalculatedTotalAmount then applies taxes and the coupon and updates the totalPrice label.
     */
    public void setTotalPrice() {
        totalAmount = 0;
        for (int i = 0; i < dataModel.size(); i++) {
            totalAmount += getItemAmountWithQuantity(i);
        }
        Log.d(TAG, "setTotalPrice: " + totalAmount);
        if (dataModel.size() > 0) {
            totalAmount += getAddAdministrativeFees();
        }
        totalAmount = getCalculatedTotalAmount(totalAmount);
        Log.d(TAG, "setTotalPrice: " + totalAmount);
    }

    /**
     * Adds taxes to the given amount, then applies the coupon: in amount-off mode couponAmount is
     * a fixed sum, otherwise it is a percent. For a 100 subtotal with 8 tax, a 10 percent coupon
     * gives 108 - 10.8 = 97.20, and a 120 amount-off gives 0.
     */
    public double getCalculatedTotalAmount(double result) {
        double taxResult = result;
        taxResult += calculateTaxes(dataModel);

        if (entity.isHasAmountOff()) {
            // An amount-off coupon worth as much as the total or more clamps the total to 0 rather
            // than letting it go negative.
            if (taxResult <= entity.getCouponAmount()) {
                taxResult = 0.00;
                totalPrice.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", taxResult));
            } else {
                taxResult = taxResult - entity.getCouponAmount();
                totalPrice.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", taxResult));
            }

        } else {
            // This branch also runs when no coupon is applied; it leaves the total unchanged while
            // couponAmount is 0, as it is after an invalid code.
            taxResult = taxResult - getPercentageValue(taxResult);
            totalPrice.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", taxResult));
        }
        return taxResult;
    }

    /**
     * getItemAmountWithQuantity reads the dataModel field, not this parameter, so callers must
     * pass the field itself, as every call here does.
     */
    private double calculateTaxes(List<PageItemEntity> dataModel) {
        tax1 = 0;
        tax2 = 0;
        tax3 = 0;
        tax4 = 0;
        tax1Name.setText("");
        tax2Name.setText("");
        tax3Name.setText("");
        tax4Name.setText("");

        for (int i = 0; i < dataModel.size(); i++) {

            // Each slot's label ends up with the last non-empty name among the items; the name
            // getters must not return null because isEmpty is called on them.
            if (!dataModel.get(i).getSalesTax1Name().isEmpty()) {
                tax1Name.setText(dataModel.get(i).getSalesTax1Name());
            }
            if (!dataModel.get(i).getSalesTax2Name().isEmpty()) {
                tax2Name.setText(dataModel.get(i).getSalesTax2Name());
            }
            if (!dataModel.get(i).getSalesTax3Name().isEmpty()) {
                tax3Name.setText(dataModel.get(i).getSalesTax3Name());
            }
            if (!dataModel.get(i).getSalesTax4Name().isEmpty()) {
                tax4Name.setText(dataModel.get(i).getSalesTax4Name());
            }

            // Each slot adds percent times line amount divided by 100, so 8 percent on 2 x 12.50
            // adds 2.00.
            tax1 += dataModel.get(i).getSalesTax1Percentage() * getItemAmountWithQuantity(i) / 100.00;
            tax2 += dataModel.get(i).getSalesTax2Percentage() * getItemAmountWithQuantity(i) / 100.00;
            tax3 += dataModel.get(i).getSalesTax3Percentage() * getItemAmountWithQuantity(i) / 100.00;
            tax4 += dataModel.get(i).getSalesTax4Percentage() * getItemAmountWithQuantity(i) / 100.00;

        }
        // Rounding to cents happens only after all items are summed, so fractions of a cent from
        // single items add up before rounding.
        tax1 = Math.round(tax1 * 100.00);
        tax2 = Math.round(tax2 * 100.00);
        tax3 = Math.round(tax3 * 100.00);
        tax4 = Math.round(tax4 * 100.00);
        tax1 = tax1 / 100.00;
        tax2 = tax2 / 100.00;
        tax3 = tax3 / 100.00;
        tax4 = tax4 / 100.00;


        // These views show the tax amount in money, not the rate.
        tax1Percentage.setText(String.format("%.2f", tax1));
        tax2Percentage.setText(String.format("%.2f", tax2));
        tax3Percentage.setText(String.format("%.2f", tax3));
        tax4Percentage.setText(String.format("%.2f", tax4));

        // A slot with a total tax of zero or less hides its row.
        if (tax1 <= 0.00)
            tax1Tab.setVisibility(View.GONE);
        else
            tax1Tab.setVisibility(View.VISIBLE);
        if (tax2 <= 0.00)
            tax2Tab.setVisibility(View.GONE);
        else
            tax2Tab.setVisibility(View.VISIBLE);
        if (tax3 <= 0.00)
            tax3Tab.setVisibility(View.GONE);
        else
            tax3Tab.setVisibility(View.VISIBLE);
        if (tax4 <= 0.00)
            tax4Tab.setVisibility(View.GONE);
        else
            tax4Tab.setVisibility(View.VISIBLE);
        // The sum of the four rounded slot amounts, which getCalculatedTotalAmount adds to the
        // total.
        return tax1 + tax2 + tax3 + tax4;
    }

    private double getPercentageValue(double result) {
        // A result of 200 with a coupon amount of 15 gives a discount of 30.
        return ((result / 100) * entity.getCouponAmount());
    }

    /**
     * Price times quantity for item i of the dataModel field.
     */
    private Double getItemAmountWithQuantity(int i) {
        return (dataModel.get(i).getItemAmount() * dataModel.get(i).getQuantity());
    }

    /**
     * Each item becomes "id|color|size|qty", or "id|||qty" when the color name is empty, joined by
     * ", " with no trailing separator; two items give, for example, "12|Red|M|2, 15|||1".
     * getColorName must not return null.
     */
    private void setSaleIds() {
        saleItems = "";
        if (!dataModel.isEmpty()) {
            for (int i = 0; i < dataModel.size(); i++) {
                if (!dataModel.get(i).getColorName().equals("")) {
                    saleItems +=
                            dataModel.get(i).getSalesPagesItemID() + "|" + dataModel.get(i).getColorName() + "|" + dataModel.get(i).getSizeValue() + "|" + dataModel.get(i).getQuantity() + (i < (dataModel.size() - 1) ? ", " : "");

                } else {
                    saleItems +=
                            dataModel.get(i).getSalesPagesItemID() + "|||" + dataModel.get(i).getQuantity() + (i < (dataModel.size() - 1) ? ", " : "");

                }
            }
        }
    }

    private void setEditTextLength(int length, DefaultInput editText) {
        InputFilter[] FilterArray;
        FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.getEditText().setFilters(FilterArray);
    }

    /**
     * Matches by reference (==), not equals, and removes only the first match; an item not in the
     * list still triggers a full recompute.
     */
    public void removeItemFromList(PageItemEntity item) {
        for (int i = 0; i < dataModel.size(); i++) {
            if (item == dataModel.get(i)) {
                dataModel.remove(i);
                break;
            }
        }
        updateClassEntityList();
    }

    /**
     * Recomputes every amount from dataModel as it stands now.
     */
    public void updateElement(PageItemEntity item) {
        updateClassEntityList();
    }

    /**
     * Reruns the same steps as setData, so the fee, tax and total labels and the item string
     * follow the current list.
     */
    private void updateClassEntityList() {
        totalAmount = 0.00;
        setTotalPrice();
        getAddAdministrativeFees();
        setAdministrativeFees();
        setSaleIds();
        calculateTaxes(dataModel);
    }

    /**
     * The terms text is rendered as HTML; with a null message the dialog shows only its title and
     * the Ok button.
     */
    private void showTerms(Context activity, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle("Terms and Conditions");
        if (msg != null) {
            builder.setMessage(Html.fromHtml(msg));
        }
        builder.show();
    }

    /**
     * The code is stored on the entity even when it is rejected, so paymentBody still sends it. On
     * success the amount is parsed as a double, and a non-numeric value throws
     * NumberFormatException. "amountOff" selects fixed-amount mode and any other type selects
     * percent mode. A rejected code resets the amount to 0, so either discount branch then leaves
     * a positive total unchanged. The total is recomputed in every case.
     */
    public void onCouponCodeReceived(CouponCodeResponse response, String code) {
        entity.setCouponCode(code);
        if (response.getResult().equals(getString(R.string.success))) {
            entity.setCouponAmount(Double.parseDouble(response.getCouponAmount()));
            entity.setHasCouponCode(true);
            showToast("Coupon code has been applied");
            couponTab.setVisibility(View.VISIBLE);
            if (response.getCouponType().equals("amountOff")) {
                entity.setHasAmountOff(true);
                couponOff.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + "" + String.format("%,.2f", Double.parseDouble(response.getCouponAmount())));
            } else {
                entity.setHasAmountOff(false);
                couponOff.setText(response.getCouponAmount() + "" + "%");
            }
        } else {
            entity.setHasCouponCode(false);
            entity.setCouponAmount(0.0);
            couponTab.setVisibility(View.GONE);
            showToast("Invalid coupon code.");
        }
        setTotalPrice();
    }

    public CartViewPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_cart;
    }
}
