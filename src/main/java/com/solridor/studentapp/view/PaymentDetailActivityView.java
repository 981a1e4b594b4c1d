/*
 * Shows one invoice's detail: its date, its total and amount still owed as formatted numbers, and
 * two lists, one for line items and one for payments, each in its own RecyclerView with dividers.
 * onCreate must run before setFieldsData, because it finds the views and creates the lists that
 * setFieldsData fills. Only the first entry of the list passed in is displayed. The toolbar gets a
 * back arrow and title, and is tinted when Misc.getAppColor returns a non-zero color.
 */
package com.solridor.studentapp.view;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.InvoiceItemAdapterDelegate;
import com.solridor.studentapp.adapterDelegate.InvoicePaymentAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.InvoiceItemEntity;
import com.solridor.studentapp.entity.InvoicePaymentEntity;
import com.solridor.studentapp.entity.PaymentDetailEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivityView extends BaseView {

    TextView invoiceDate;
    TextView totalAmount;
    TextView amountOwned;
    TextView paymentType;
    TextView amount;
    TextView invoiceHeader;


    RecyclerView invoiceItemRecyclerView;
    BaseRecyclerAdapter invoiceItemAdapter;
    /**
     * Created once in invoiceItemRecyclerView and refilled in place by setInvoiceItemList.
     */
    List<InvoiceItemEntity> invoiceItemDataModel;

    RecyclerView invoicePaymentRecyclerView;
    BaseRecyclerAdapter invoicePaymentAdapter;
    List<InvoicePaymentEntity> invoicePaymentDataModel;

    TextView toolbarText;

    public PaymentDetailActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();

    }

    private void initView() {

        invoiceDate = (TextView) findViewById(R.id.paymentDate);
        totalAmount = (TextView) findViewById(R.id.totalAmount);
        amountOwned = (TextView) findViewById(R.id.amountOwned);
        paymentType = (TextView) findViewById(R.id.paymentType);
        amount = (TextView) findViewById(R.id.amount);
        invoiceHeader = (TextView) findViewById(R.id.invoiceHeader);

        Misc.getAppColor(getBaseActivity());

        invoiceItemRecyclerView();
        invoicePaymentRecyclerView();
    }

    private void invoicePaymentRecyclerView() {
        invoicePaymentRecyclerView = (RecyclerView) findViewById(R.id.invoicePaymentRecyclerView);
        invoicePaymentDataModel = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        invoicePaymentRecyclerView.setLayoutManager(layoutManager);
        // The divider takes the layout manager's orientation, vertical by default, so the lines
        // fall between stacked rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(invoicePaymentRecyclerView.getContext(),
            layoutManager.getOrientation());
        invoicePaymentRecyclerView.addItemDecoration(itemDecoration);
    }

    private void invoiceItemRecyclerView() {
        invoiceItemRecyclerView = (RecyclerView) findViewById(R.id.invoiceItemRecyclerView);
        invoiceItemDataModel = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        invoiceItemRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(invoiceItemRecyclerView.getContext(),
            layoutManager.getOrientation());
        invoiceItemRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * The list must hold at least one element, since get(0) throws on an empty list; any later
     * elements are ignored. The amounts are parsed as doubles and printed with grouping and two
     * decimals, so "1234.5" becomes "1,234.50" in a locale that uses commas. A null or empty
     * amount shows blank, and a non-numeric one throws NumberFormatException.
     */
    public void setFieldsData(ArrayList<PaymentDetailEntity> list) {

        invoiceDate.setText(list.get(0).getInvoiceDate());

        if (list.get(0).getTotal() != null && list.get(0).getTotal().length() > 0) {
            totalAmount.setText(String.format("%,.2f", Double.parseDouble(list.get(0).getTotal())));
        } else {
            totalAmount.setText("");
        }

        if (list.get(0).getAmountStillOwed() != null && list.get(0).getAmountStillOwed().length() > 0) {
            amountOwned.setText(String.format("%,.2f", Double.parseDouble(list.get(0).getAmountStillOwed())));
        } else {
            amountOwned.setText("");
        }

        // Both lists must be non-null, because addAll throws on null.
        setInvoiceItemList(list.get(0).getInvoiceItems());
        setInvoicePaymentList(list.get(0).getInvoicePayments());
    }

    /**
     * Each call creates a fresh adapter and delegate over the same reused payment list, then
     * attaches it to the RecyclerView.
     */
    private void setInvoicePaymentList(List<InvoicePaymentEntity> invoicePayments) {

        invoicePaymentDataModel.clear();
        invoicePaymentDataModel.addAll(invoicePayments);

        invoicePaymentAdapter = new BaseRecyclerAdapter<InvoicePaymentEntity>(invoicePaymentDataModel);
        invoicePaymentAdapter.addAdapterDelegates(new InvoicePaymentAdapterDelegate(getBaseActivity()));
        invoicePaymentRecyclerView.setAdapter(invoicePaymentAdapter);
    }

    private void setInvoiceItemList(List<InvoiceItemEntity> invoiceItems) {

        invoiceItemDataModel.clear();
        invoiceItemDataModel.addAll(invoiceItems);

        invoiceItemAdapter = new BaseRecyclerAdapter<InvoiceItemEntity>(invoiceItemDataModel);
        invoiceItemAdapter.addAdapterDelegates(new InvoiceItemAdapterDelegate(getBaseActivity()));
        invoiceItemRecyclerView.setAdapter(invoiceItemAdapter);
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {

        super.onToolBarSetup(toolbar);
        // super runs first, then the back arrow and the title text are set before the toolbar is
        // installed as the action bar.
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView appBarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        appBarText.setText(R.string.payment_detail);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        // Must be assigned before setViewColors runs, because that method paints this view.
        toolbarText = appBarText;
        // A color of 0 is treated as no app color, so the default toolbar colors stay in place.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }

    }

    private void setViewColors() {
        // The action bar and the title text view get the same background color, so the title
        // blends into the bar.
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }


    @Override
    protected int getViewLayout() {
        return R.layout.view_payment_detail_activity;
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
    protected void setActionListeners() {

    }
}
