/*
 * Builds the home screen: a grid of announcement cards filled by setList, and a class-schedule
 * card that opens the schedule screen. onCreate finds the widgets and binds the adapter to a list
 * this view owns, so setList must not run before it. setActionListeners then attaches the click
 * handlers to that adapter and card. Tapping an announcement opens the detail activity with its
 * ID, and tapping the card swaps the activity's container for MyClassesScheduleFragment. The
 * showClassSchedule flag carries the card's visibility when setClassSchedule runs before the card
 * has been looked up.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AnnouncementsDetailActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.adapterDelegate.AnnouncementAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AnnouncementsEntity;
import com.solridor.studentapp.fragment.MyClassesScheduleFragment;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.utils.GridAutofitLayoutManager;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentView extends BaseView {
    RecyclerView recyclerView;
    TextView dataNotFound;
    BaseRecyclerAdapter adapter;
    List<AnnouncementsEntity> dataModel;
    public  CardView classSchedule;
    /**
     * Remembered visibility for the schedule card; while false, onCreate keeps the card hidden.
     */
    Boolean showClassSchedule = false;


    public HomeFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_home_fragment;
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        classSchedule = (CardView) findViewById(R.id.classSchedule);
        dataModel = new ArrayList<>();
        // Applies any choice setClassSchedule made before the card was found; by default the card
        // is gone.
        if(showClassSchedule)
            classSchedule.setVisibility(View.VISIBLE);
            else  classSchedule.setVisibility(View.GONE);

        // Gives GridAutofitLayoutManager the device width, from which it lays out the grid
        // columns.
        GridAutofitLayoutManager mLayoutManager = new GridAutofitLayoutManager(getBaseActivity(),Misc.getDeviceWidth(getBaseActivity()));
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built on dataModel itself, so setList refills this same list instead of
        // replacing it; the announcement delegate draws each card.
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new AnnouncementAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setActionListeners() {
        // Each clicked item is cast to AnnouncementsEntity, so the adapter must hold only those;
        // just the announcement ID goes to the detail screen, under key_data.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View v, Object item, int position) {

                Intent intent = new Intent(getBaseActivity(), AnnouncementsDetailActivity.class);
                intent.putExtra("key_data", ((AnnouncementsEntity) item).getAnnouncementID());
                getBaseActivity().startActivity(intent);


            }
        });
        classSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts below need this view to be hosted by HomeActivity; the toolbar title
                // changes and its image hides before the fragment swap.
                Bundle args = new Bundle();
                Fragment fragment = null;
                args.putBoolean("fromMemberScreen",  true);
                fragment = new MyClassesScheduleFragment();
                fragment.setArguments(args);
                ((HomeActivity)getBaseActivity()).getToolbar().setText(R.string.my_classes_schedule);
                ((HomeActivity)getBaseActivity()) .getToolbarImage().setVisibility(View.GONE);
                // Replaces the container's content and records the step on the back stack under
                // the fragment's class name, so Back returns here; commitAllowingStateLoss lets
                // the commit go through even after the activity has saved its state.
                getBaseActivity() .getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
            }
        });
    }

    public void setList(ArrayList<AnnouncementsEntity> dataModel) {
        // Cleared and refilled in place, then handed to the adapter; an empty input shows the
        // "not found" text.
        this.dataModel.clear();
        this.dataModel.addAll(dataModel);
        adapter.setDataList(this.dataModel);
       if(this.dataModel.isEmpty()){
           dataNotFound.setVisibility(View.VISIBLE);
       }else {
           dataNotFound.setVisibility(View.GONE);
       }
    }


    // Only changes the card when a schedule PDF is configured; bookings must be allowed unless unset.
    public void setClassSchedule(GetMenuSettingsResponse menuData) {
        // Example: a null or "false" PDF leaves the card unchanged; a PDF with allowBookings null
        // shows it; allowBookings "true" with an empty PDF string hides it; any other
        // allowBookings value also hides it.
        if(menuData.getEntity().getClassSchedulePDF()!=null&&!menuData.getEntity().getClassSchedulePDF().equalsIgnoreCase("false")){
            if(menuData.getEntity().getAllowBookings()==null || (menuData.getEntity().getAllowBookings().equalsIgnoreCase("true")&&menuData.getEntity().getClassSchedulePDF()!=null&&menuData.getEntity().getClassSchedulePDF().length()>0)){
                // The card is still null when this runs before onCreate, so then only the flag
                // records the choice.
                if (classSchedule != null) classSchedule.setVisibility(View.VISIBLE);
                showClassSchedule = true;
            }
            else{
                if (classSchedule != null) classSchedule.setVisibility(View.GONE);
                showClassSchedule = false;
            }
        }
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
