/*
 * Shows a checkout screen for a cart of event items passed in the launching intent, works out the
 * amount due and hands card and item details to the hosting activity for payment. onCreate reads
 * the cart entity and member flag. init then binds views and fills the header, coupon, fee and
 * expiry spinners, and initRecyclerView lists the items and computes the total and item-ID string.
 * Row changes come back through removeItemFromList and updateElement, which both end in
 * updateClassEntityList to recompute totalAmount, fees and saleItems from the shared dataModel
 * list. The pay button uses totalAmount to choose between checking the card fields and checking
 * the terms box, then paymentBody builds the request map.
 */
package com.solridor.studentapp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.StringUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.PaymentForEventActivity;
import com.solridor.studentapp.adapterDelegate.AddCartListAdapterDelegate;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.DefaultInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentForEventActivityView extends BaseView {

    /**
     * 19 leaves room for the three dashes the card-number watcher inserts between the four-digit
     * blocks.
     */
    final int cardNumberLength = 19; //16 digits
    final int cvvLength = 4;
    TextView freePurchase;
    CheckBox termsCheckBox;
    TextView termsAndCond;
    DefaultInput cardName, cardNumber, cvv, billingZip;
    Button payment;
    public boolean isFromMemberScreen;
    Spinner monthSpinner;
    /**
     * saleItems is rebuilt by setSaleIds on every cart change and sent as salesPagesItemIDs.
     */
    String shortMonthName, saleItems;
    /**
     * The cart read from the intent; setData and setTotalPrice dereference it, so it must be set
     * before init runs.
     */
    AddCartEntity entity;
    ImageView imageView;
    TextView title, toolbarText, totalPrice, administrativeFee, couponAmount;
    CheckBox couponText;
    Spinner yearSpinner;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    /**
     * The list the adapter displays; after any change updateClassEntityList points the entity at
     * this same list, so fee sums and item totals read the same rows.
     */
    List<PageItemEntity> dataModel;
    /**
     * Starts empty and is handed to every row delegate.
     */
    ArrayList<PageItemEntity> cartList = new ArrayList<>();
    View lineView;
    LinearLayout couponLayout;
    LinearLayout creditCardLayout;
    /**
     * Amount due after the coupon, clamped at 0; it decides both the pay-button branch and the
     * total sent.
     */
    double totalAmount;
    String monthName;

    public PaymentForEventActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_payment_for_event_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        // Resizes the window when the soft keyboard opens, so the layout shrinks instead of
        // sitting under the keyboard.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            this.entity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        }
        if (getBaseActivity().getIntent().hasExtra("fromMemberScreen")) {
            this.isFromMemberScreen = getBaseActivity().getIntent().getBooleanExtra("fromMemberScreen", false);
        }
        // init must come first: setTotalPrice, called from initRecyclerView, writes to totalPrice,
        // freePurchase and creditCardLayout, which init binds.
        init();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        dataModel = new ArrayList<>();

        // A cart with no list leaves the recycler empty, and the total then has no item or fee
        // part.
        if (entity.getList() != null)
            dataModel.addAll(entity.getList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new AddCartListAdapterDelegate(getBaseActivity(), false, true, cartList));
        recyclerView.setAdapter(adapter);

        // totalAmount still holds its default 0 here, so this first call needs no reset.
        setTotalPrice();
        setSaleIds();
    }

    @Override
    protected void setActionListeners() {
        cardNumber.getEditText().addTextChangedListener(new TextWatcher() {
            private final int[] blockLengths = {4, 4, 4};
            private String mUnformatted = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached while editing because setText below would otherwise call this method
                // again from inside itself.
                cardNumber.getEditText().removeTextChangedListener(this);

                try {
                    String unformatted = s.toString().replace("-", "");
                    // A change that leaves the digit count unchanged, such as swapping one digit
                    // for another, skips regrouping.
                    if (mUnformatted.length() == unformatted.length()) {
                        cardNumber.getEditText().addTextChangedListener(this);
                        return;
                    }
                    mUnformatted = unformatted;

                    // Regroup the digits into dash-separated blocks
                    StringBuilder stringBuilder = new StringBuilder();

                    // Blocks of 4 give "1234-5678-9012-3456". blockLengths has three entries, so
                    // there are at most three dashes; later digits join the last block.
                    int blockChars = 0, blockIndex = 0;
                    for (int i = 0; i < mUnformatted.length(); i++) {
                        if (blockIndex < blockLengths.length && blockChars == blockLengths[blockIndex]) {
                            blockChars = 0;
                            blockIndex++;
                            stringBuilder.append("-");
                        }
                        char unformattedChar = mUnformatted.charAt(i);
                        stringBuilder.append(unformattedChar);
                        blockChars++;
                    }

                    cardNumber.getEditText().setText(stringBuilder);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start of the regrouped text.
                    cardNumber.getEditText().setSelection(cardNumber.getEditText().getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cardNumber.getEditText().addTextChangedListener(this);
            }
        });

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                monthName = monthSpinner.getSelectedItem().toString();
                // Keeps the first three characters of the chosen month, e.g. "September" gives
                // "Sep".
                shortMonthName = monthName.substring(0,3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive total needs all card fields filled. A zero total, where the card form
                // is hidden, needs only the terms box ticked.
                if (totalAmount > 0) {
                    if (validateFields()) {
                        paymentBody();
                    } else {
                        showToast("Please fill all fields");
                    }
                } else {
                    if (!termsCheckBox.isChecked()) {
                        showToast("Please accept Terms and Conditions");
                    } else {
                        paymentBody();
                    }
                }
            }
        });

        termsAndCond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTerms(getBaseActivity(), entity.getEntity().getTermsConditions());
            }
        });
    }

    private void paymentBody() {
        Map<String, Object> map = new HashMap<>();
        // The map goes to the activity's paymentForEvent, which does the request; this view only
        // gathers values.
        map.put("action", "sendCreditCardAndShopItems");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("salesPageID", entity.getEntity().getSalesPageID());
        map.put("salesPagesItemIDs", saleItems);
        // Sent as typed, with the dashes the watcher inserted, e.g. "1234-5678-9012-3456".
        map.put("creditCardnumber", cardNumber.getEditText().getText().toString());
        // The spinner position plus one, so the first month entry sends 1 and the twelfth sends
        // 12.
        map.put("expireMonth", monthSpinner.getSelectedItemPosition() + 1);
        map.put("expireYear", yearSpinner.getSelectedItem().toString());
        map.put("CVV", cvv.getEditText().getText().toString());
        map.put("billingZip", billingZip.getEditText().getText().toString());
        map.put("nameOnCard", cardName.getEditText().getText().toString());
        // totalAmount here already has the coupon applied and is never negative.
        map.put("total", totalAmount);
        map.put("couponCode", entity.getCouponCode());
        map.put("adminisFee", getAddAdministrativeFees());

        ((PaymentForEventActivity) controller).paymentForEvent(map);
    }

    private void init() {
        freePurchase = (TextView) findViewById(R.id.freePurchase);
        termsCheckBox = (CheckBox) findViewById(R.id.termsCheckBox);
        termsAndCond = (TextView) findViewById(R.id.tvTerms);
        cardName = (DefaultInput) findViewById(R.id.cardName);
        cardNumber = (DefaultInput) findViewById(R.id.cardNumber);
        cvv = (DefaultInput) findViewById(R.id.cvv);
        billingZip = (DefaultInput) findViewById(R.id.billingZip);
        imageView = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        monthSpinner = (Spinner) findViewById(R.id.month);
        yearSpinner = (Spinner) findViewById(R.id.year);
        administrativeFee = (TextView) findViewById(R.id.administrativeFee);
        totalPrice = (TextView) findViewById(R.id.totalPrice);
        payment = (Button) findViewById(R.id.payment);
        couponText = (CheckBox) findViewById(R.id.couponCodeText);
        couponAmount = (TextView) findViewById(R.id.couponAmount);
        couponLayout = (LinearLayout) findViewById(R.id.couponLayout);
        lineView = findViewById(R.id.line4);
        creditCardLayout = (LinearLayout) findViewById(R.id.creditCardLayout);

        // A nonzero app colour is applied to the pay button; zero leaves the layout's own colour.
        if(Misc.getAppColor(getBaseActivity()) != 0) {
            payment.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        }

        // setData runs before initRecyclerView, so the fee text it sets comes from the entity's
        // list, not from dataModel.
        setData();
    }

    /**
     * Joins the items as "id|||colour|||size|||quantity", dropping colour and size when the colour
     * is empty, with ", " between items. Example: item 7 red M ×2 and item 9 ×1 give
     * "7|||red|||M|||2, 9|||1".
     */
    private void setSaleIds() {
        saleItems = "";
        if (!dataModel.isEmpty()) {
            for (int i = 0; i < dataModel.size(); i++) {
                if (!dataModel.get(i).getColorName().equals("")) {
                    saleItems = saleItems + dataModel.get(i).getSalesPagesItemID() + "|||" +
                            dataModel.get(i).getColorName() + "|||" +
                            dataModel.get(i).getSizeValue() + "|||" +
                            dataModel.get(i).getQuantity() + (i < dataModel.size() - 1 ? ", " : "");
                } else {
                    saleItems = saleItems + dataModel.get(i).getSalesPagesItemID() + "|||" +
							dataModel.get(i).getQuantity() + (i < dataModel.size() - 1 ? ", " : "");
                }
			}
        }
    }

    private void setData() {
        // A fixed coupon shows a currency amount and a percentage coupon shows a whole percent;
        // both show the coupon row and its divider line.
        if (entity.isHasCouponCode()) {
            if (entity.isHasAmountOff()) {
                lineView.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
                couponText.setText("Coupon Code " + "\"" + entity.getCouponCode() + "\"");
                couponAmount.setText("-  " + AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() +
                        String.format("%,.2f", entity.getCouponAmount()));
            } else {
                lineView.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
                couponText.setText("Coupon Code " + "\"" + entity.getCouponCode() + "\"");
                // The cast drops any fraction, so a 12.5 coupon shows as "-12%".
                couponAmount.setText("-" + (int) entity.getCouponAmount() + "%");
            }
        }

        // An empty image URL leaves the image view unchanged; otherwise the image is loaded at
        // 800×800 with a loading icon as placeholder and on error.
        if (!entity.getEntity().getHeaderImage().equals("")) {
            Picasso.with(getBaseActivity())
                    .load(entity.getEntity().getHeaderImage())
                    .resize(800, 800)
                    .error(R.drawable.icon_loading)
                    .placeholder(R.drawable.icon_loading)
                    .into(imageView);
        }
        title.setText(entity.getEntity().getOfferHeadline());

        setAdministrativeFees();

        String[] months = getBaseActivity().getResources().getStringArray(R.array.months);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseActivity(),
                android.R.layout.simple_spinner_item,
                months);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(adapter);

        List<String> list = new ArrayList<String>();
        // Offers the current year and the next five, six years in all.
        int yearStart = Calendar.getInstance().get(Calendar.YEAR);
        int yearEnd = yearStart + 5;
        for (int i = yearStart; i <= yearEnd; i++) {
            list.add(Integer.toString(i));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getBaseActivity(),
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(dataAdapter);

        // Caps input length; cardNumberLength counts dashes, cvvLength allows three- or four-digit
        // codes.
        setEditTextLength(cardNumberLength, cardNumber);
        setEditTextLength(cvvLength, cvv);
    }

    /**
     * Shows the sum of the entity list's fees, or 0.00 when the list is null or empty.
     */
    private void setAdministrativeFees(){
        if (entity.getList() != null && entity.getList().size() > 0) {
            administrativeFee.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", getAddAdministrativeFees()));
        } else {
            administrativeFee.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " 0.00");
        }
    }

    /**
     * totalAmount is added to, not reset, so callers must zero it first, as updateClassEntityList
     * does. It ends as the total shown: after the coupon, never below 0, which is checked and sent.
     */
    private void setTotalPrice() {
        // Example: items 2×10 and 1×5 give 25, plus fees of 3 give 28. A fixed 5 coupon then shows
        // 23, a 10% coupon shows 25.20, and a fixed 30 coupon shows 0.00 with totalAmount clamped
        // from -2 to 0.
        for (int i = 0; i < dataModel.size(); i++) {
            totalAmount += getItemAmountWithQuantity(i);
        }
        if (entity.getList() != null && entity.getList().size() > 0) {
            totalAmount += getAddAdministrativeFees();
        }

        if (entity.isHasAmountOff()) {
            // If a fixed coupon covers the whole total, the screen shows 0 and hides the card
            // form.
            if (totalAmount > entity.getCouponAmount()) {
                totalPrice.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", getCalculatedTotalAmount(totalAmount)));
            } else {
                creditCardLayout.setVisibility(View.GONE);
                totalPrice.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", 0.00));
            }
        } else {
            totalPrice.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + " " + String.format("%,.2f", getCalculatedTotalAmount(totalAmount)));
        }

        // Clamping stops a fixed coupon larger than the sum from giving a negative total.
        totalAmount = Math.max(0, getCalculatedTotalAmount(totalAmount));
        // Exact equality on a double; this is reached when the sums come to exactly zero or a
        // fixed coupon covers them.
        if(totalAmount == 0.00){
            freePurchase.setVisibility(View.VISIBLE);
            creditCardLayout.setVisibility(View.GONE);
        } else {
            freePurchase.setVisibility(View.GONE);
            creditCardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unit price times quantity, e.g. 12.50 × 3 = 37.50.
     */
    private Double getItemAmountWithQuantity(int i) {
        return (dataModel.get(i).getItemAmount() * dataModel.get(i).getQuantity());
    }

    private double getCalculatedTotalAmount(double totalAmount) {
        // A fixed coupon subtracts its amount; otherwise the coupon amount is read as a percent of
        // the sum passed in.
        return totalAmount - (entity.isHasAmountOff() ? entity.getCouponAmount() : getPercentageValue(totalAmount));
    }

    private double getPercentageValue(double totalAmount) {
        // Example: a sum of 200 with a coupon amount of 15 gives 30.
        return ((totalAmount / 100) * entity.getCouponAmount());
    }

    /**
     * Adds one fee per list entry, not multiplied by that entry's quantity: two entries with fees
     * 1.50 and 2 give 3.50.
     */
    private double getAddAdministrativeFees() {
        double fee = 0;
        if (entity.getList().size() > 0) {
            for (int i = 0; i < entity.getList().size(); i++) {
                fee = fee + entity.getList().get(i).getAdministrationFee();
            }
        }
        return fee;
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        // Called before setSupportActionBar, so it applies to the action bar in place before this
        // toolbar replaces it.
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("Payment");
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);

        if(Misc.getAppColor(getBaseActivity()) != 0){
            setViewColors();
        }
    }

    private void setViewColors() {
        // Reads the action bar that the toolbar has just become, so this has to run after
        // setSupportActionBar.
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    /**
     * Replaces any filters already on the field with a single length limit.
     */
    private void setEditTextLength(int length, DefaultInput input) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(length);
        input.getEditText().setFilters(fArray);
    }

    /**
     * Each field is checked so that every empty one is flagged, not just the first; only emptiness
     * after trimming is tested, not format.
     */
    private boolean validateFields() {
        boolean isValidate = true;
        if (StringUtility.isEmptyOrNull(cardName.getEditText().getText().toString().trim())) {
            cardName.setError(true);
            isValidate = false;
        } else
            cardName.setError(false);
        if (StringUtility.isEmptyOrNull(cardNumber.getEditText().getText().toString().trim())) {
            cardNumber.setError(true);
            isValidate = false;
        } else
            cardNumber.setError(false);
        if (StringUtility.isEmptyOrNull(billingZip.getEditText().getText().toString().trim())) {
            billingZip.setError(true);
            isValidate = false;
        } else
            billingZip.setError(false);
        if (StringUtility.isEmptyOrNull(cvv.getEditText().getText().toString().trim())) {
            cvv.setError(true);
            isValidate = false;
        } else
            cvv.setError(false);
        return isValidate;
    }

    /**
     * Items are matched by reference (rows pass their own entity), and only the first match is removed.
     */
    public void removeItemFromList(PageItemEntity pageItemEntity) {
        for (int i = 0; i < dataModel.size(); i++) {
            if (pageItemEntity == dataModel.get(i)) {
                dataModel.remove(i);
                break;
            }
        }
        // The adapter is refreshed with the same list object after removal so that the rows match
        // the recomputed totals.
        adapter.setDataList(dataModel);
        updateClassEntityList();
    }

    /**
     * Matching is by reference, so set puts back the same object; the adapter refresh and the
     * recalculation that follow do the work.
     */
    public void updateElement(PageItemEntity pageItemEntity) {
        if (pageItemEntity != null) {
            for (int i = 0; i < dataModel.size(); i++) {
                if (pageItemEntity == dataModel.get(i)) {
                    dataModel.set(i, pageItemEntity);
                    break;
                }
            }
        }
        adapter.setDataList(dataModel);
        updateClassEntityList();
    }

    /**
     * The entity is pointed at dataModel first, because the fee sums in setTotalPrice and
     * setAdministrativeFees read entity.getList().
     */
    private void updateClassEntityList() {
        entity.setList(dataModel);
        totalAmount = 0;
        setTotalPrice();
        setAdministrativeFees();
        setSaleIds();
        // Once the last item is removed the pay button is hidden, so an empty cart cannot be
        // submitted.
        if (dataModel.size() == 0)
            payment.setVisibility(View.GONE);
    }

    private void showTerms(Context context, String termText) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.setTitle("Terms and Conditions");
        // The terms text is read as HTML, so its markup is rendered, not shown as raw tags.
        alert.setMessage(Html.fromHtml(termText));
        alert.show();
    }
}
