/*
 * Drives the payment step of the cart: the user types card details into the form, fills them by
 * scanning a card with card.io, or picks a stored payment method from a spinner. The host
 * CartActivity and its CartActivityView supply the total, which decides between the card form and
 * a free-purchase notice. The activity is asked to fetch stored methods, and
 * onPaymentMethodCardsFetched fills the spinner with them. enterCardFromField and
 * selectCardFromList swap the visible input and set cardSelectedFromAvailableCards, which
 * getCardSelectedFromAvailableCards exposes to callers. init must run after onCreateView, since it
 * looks up every view in the inflated layout held in the view field.
 */
package com.solridor.studentapp.fragment.cart;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solridor.android.components.ImageView;
import com.solridor.android.utilities.StringUtility;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CartActivity;
import com.solridor.studentapp.adapter.AvailableCardsAdapter;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.CustomInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.service.response.PaymentMethodResponse;
import com.solridor.studentapp.service.response.PaymentMethodsEntity;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.CartActivityView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Calendar;

public class CartPayment extends Fragment {
    View view;
    public CustomInput cardName, cardNumber, billingZip, cvv;
    public Spinner monthSpinner, yearSpinner, availableCards;
    LinearLayout creditCardLayout;
    ImageView scanCard;
    TextView freePurchase;
    /**
     * Request code passed to startActivityForResult for the scan and checked in onActivityResult
     * to recognise its result.
     */
    final Integer MY_SCAN_REQUEST_CODE = 1111;

    /**
     * Expiry-year labels shown in yearSpinner; onActivityResult looks up a scanned year here to
     * find its spinner position.
     */
    ArrayList<String> years = new ArrayList<String>();
    /**
     * True while the stored-card spinner is the active input and false while the manual form is;
     * only selectCardFromList and enterCardFromField change it.
     */
    Boolean cardSelectedFromAvailableCards = false;
    /**
     * Stored payment methods from the last fetch; null until the first response, which lets the
     * fetch button decide whether to request them again.
     */
    ArrayList<PaymentMethodsEntity> list;
    AddCartEntity entity;
    Button fetchCards;

    /**
     * Hands the cart entity straight to the new instance's field.
     */
    public static CartPayment newInstance(AddCartEntity entity) {
        CartPayment fragment = new CartPayment();
        fragment.entity = entity;
        return fragment;
    }

    public Boolean getCardSelectedFromAvailableCards() {
        return cardSelectedFromAvailableCards;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root in the view field, which init uses for every findViewById.
        return view = inflater.inflate(R.layout.fragment_cart_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    void init() {
        cardName = view.findViewById(R.id.cardName);
        cardNumber = view.findViewById(R.id.cardNumber);
        billingZip = view.findViewById(R.id.billingZip);
        cvv = view.findViewById(R.id.cvv);
        freePurchase = view.findViewById(R.id.freePurchase);
        fetchCards = view.findViewById(R.id.fetchCards);
        scanCard = view.findViewById(R.id.scanCard);
        availableCards = view.findViewById(R.id.availableCards);

        // When the app color is zero the button keeps its layout background; otherwise the rounded
        // drawable is tinted with SRC_IN so only its shape takes the color.
        if (Misc.getAppColor(getContext()) != 0) {
            Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.bg_round_btn_small);
            background.setColorFilter(Misc.getAppColor(getContext()), PorterDuff.Mode.SRC_IN);
            fetchCards.setBackground(background);
        }

        fetchCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form's visibility tells which mode is showing: GONE means the stored-card
                // spinner is up, so the button switches back to manual entry; VISIBLE means manual
                // entry, so it shows cached methods or, when none were fetched or the last fetch
                // was empty, asks the activity to load them.
                switch (creditCardLayout.getVisibility()) {
                    case View.GONE:
                        enterCardFromField();
                        break;
                    case View.VISIBLE:
                        if (list != null && !list.isEmpty()) {
                            selectCardFromList();
                        } else {
                            ((CartActivity) getActivity()).getPaymentMethods();
                        }
                        break;
                }
            }
        });
        scanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks card.io to capture expiry, CVV, postal code and cardholder name as well as
                // the number, and hides its branding, so each form field can be filled from the
                // result.
                Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false);
                scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, false);
                scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
                startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
            }
        });
        monthSpinner = view.findViewById(R.id.month);
        yearSpinner = view.findViewById(R.id.year);
        creditCardLayout = view.findViewById(R.id.creditCardLayout);
        String[] months = getActivity().getResources().getStringArray(R.array.months);
        ArrayAdapter monthAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);

        // Offers the current year and the five after it, six entries in all: in year Y the list is
        // Y, Y+1 up to Y+5; years.clear keeps a repeated init from appending duplicates.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int maxYear = thisYear + 5;
        years.clear();
        for (int i = thisYear; i <= maxYear; i++) {
            years.add(Integer.toString(i));
        }
        ArrayAdapter yearAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
    }

    /**
     * A positive amount shows the card form, button and scanner and resets to manual entry;
     * otherwise all three are hidden and the free-purchase notice shows instead.
     */
    public void hasAmountToCharge(Boolean isAmountAvailable) {
        if (isAmountAvailable) {
            creditCardLayout.setVisibility(View.VISIBLE);
            fetchCards.setVisibility(View.VISIBLE);
            scanCard.setVisibility(View.VISIBLE);
            freePurchase.setVisibility(View.GONE);
            enterCardFromField();
        } else {
            creditCardLayout.setVisibility(View.GONE);
            fetchCards.setVisibility(View.GONE);
            scanCard.setVisibility(View.GONE);
            freePurchase.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks all four fields without stopping at the first failure, so each field's error state is
     * refreshed; returns true only when every trimmed value is non-empty, so a blank CVV alone
     * yields false with just the CVV flagged.
     */
    public boolean validateFields() {
        boolean isUserEnteredValidData = true;
        if (StringUtility.isEmptyOrNull(cardName.getEditText().getText().toString().trim())) {
            isUserEnteredValidData = false;
            cardName.setError(true);
        } else {
            isUserEnteredValidData = true;
            cardName.setError(false);
        }
        if (StringUtility.isEmptyOrNull(cardNumber.getEditText().getText().toString().trim())) {
            isUserEnteredValidData = false;
            cardNumber.setError(true);
        } else {
            cardNumber.setError(false);
        }
        if (StringUtility.isEmptyOrNull(billingZip.getEditText().getText().toString().trim())) {
            isUserEnteredValidData = false;
            billingZip.setError(true);
        } else {
            billingZip.setError(false);
        }
        if (StringUtility.isEmptyOrNull(cvv.getEditText().getText().toString().trim())) {
            isUserEnteredValidData = false;
            cvv.setError(true);
        } else {
            cvv.setError(false);
        }
        return isUserEnteredValidData;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setTotalPrice is called before totalAmount is read; a total of 0 or less switches this
        // page to the free-purchase notice.
        if (isVisibleToUser) {
            ((CartActivityView) (((CartActivity) getActivity()).getBaseView())).setTotalPrice();
            hasAmountToCharge(((CartActivityView) (((CartActivity) getActivity()).getBaseView())).totalAmount > 0);
        }
    }

    public void onPaymentMethodCardsFetched(PaymentMethodResponse response) {
        // The list is kept even when empty, so the next press of the fetch button requests it
        // again; an empty response leaves the manual form in place and shows a toast.
        list = response.getList();
        if (response.getList().size() > 0) {
            AvailableCardsAdapter cardsAdapter = new AvailableCardsAdapter(getContext(), response.getList());
            availableCards.setAdapter(cardsAdapter);
            selectCardFromList();
        } else {
            Toast.makeText(getContext(), "No Cards Available.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the stored-card spinner in place of the form and scanner and relabels the button as
     * the way back to manual entry.
     */
    public void selectCardFromList() {
        availableCards.setVisibility(View.VISIBLE);
        creditCardLayout.setVisibility(View.GONE);
        scanCard.setVisibility(View.GONE);
        fetchCards.setText("Enter Card Manually");
        cardSelectedFromAvailableCards = true;
    }

    /**
     * Reverse of selectCardFromList: brings back the form and scanner and marks the manually
     * entered card as the one in use.
     */
    public void enterCardFromField() {
        availableCards.setVisibility(View.GONE);
        creditCardLayout.setVisibility(View.VISIBLE);
        scanCard.setVisibility(View.VISIBLE);
        fetchCards.setText("Use credit card on file");
        cardSelectedFromAvailableCards = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and scans that return no data are ignored; a result without
        // EXTRA_SCAN_RESULT leaves the form untouched.
        if (requestCode == MY_SCAN_REQUEST_CODE && data != null) {
            if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                cardName.getEditText().setText(scanResult.cardholderName);
                cardNumber.getEditText().setText(scanResult.cardNumber);
                cvv.getEditText().setText(scanResult.cvv);
                billingZip.getEditText().setText(scanResult.postalCode);
                // card.io months run 1 to 12 while spinner positions start at 0, so month 3
                // selects position 2.
                monthSpinner.setSelection((scanResult.expiryMonth - 1));
                // A scanned year outside the six listed ones gives -1, and the year spinner keeps
                // its current choice.
                Integer position = years.indexOf(String.valueOf(scanResult.expiryYear));
                if (position >= 0) {
                    yearSpinner.setSelection(position);
                }
            }
        }
    }
}
