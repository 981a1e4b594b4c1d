/*
 * Shows a class schedule screen: a horizontal list of weekday names, a collapsible calendar and a
 * vertical list of classes the user can ask to join. Picking a calendar day or a weekday asks the
 * hosting DaysListActivity to load classes. The activity hands the result back through
 * initClassesAdapter, which filters, sorts and shows it. Shared state is classScheduleStateEntity
 * (location and current day name, from the launching intent), selectedDay (the calendar date as
 * text) and rosterLimitItem, which stays null until rosterLimit is called and then decides
 * whether a confirmed booking reaches signUpForClass.
 */
package com.solridor.studentapp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.DateAndTimeUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.DaysListActivity;
import com.solridor.studentapp.adapterDelegate.ClassScheduleListAdapterDelegate;
import com.solridor.studentapp.adapterDelegate.DaysListAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.constants.KeyConstant;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.solridor.studentapp.entity.ClassScheduleStateEntity;
import com.solridor.studentapp.entity.DaysEntity;
import com.solridor.studentapp.entity.RosterLimitEntityItem;
import com.solridor.studentapp.utils.Misc;
import com.shrikanthravi.collapsiblecalendarview.data.Day;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DaysListActivityView extends BaseView {

    TextView toolbarText;
    RecyclerView recyclerView;
    RecyclerView recyclerViewClassSchedule;
    List<DaysEntity> daysDataModel;
    BaseRecyclerAdapter<DaysEntity> daysAdapter;
    BaseRecyclerAdapter<ClassScheduleEntity> classesAdapter;
    TextView dataNotFound;
    CollapsibleCalendar collapsibleCalendar;
    TextView allowedClassesTV;

    ClassScheduleStateEntity classScheduleStateEntity;
    /**
     * Calendar date as month/day/year with no zero padding: the calendar's selected Day, or after
     * a weekday tap that weekday's first date from it; sent with every schedule request and sign-up.
     */
    String selectedDay = "";
    /**
     * Null until rosterLimit is called; while null, a confirmed booking is sent with no limit
     * checks.
     */
    RosterLimitEntityItem rosterLimitItem;
    /**
     * Read once from AppConfig in onCreate; when false, tapping a class never opens the join
     * dialog.
     */
    Boolean allowBooking = false;

    public DaysListActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_days_list_activity;
    }


    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }


    @Override
    protected void onCreate() {
        allowBooking = AppConfig.getInstance().getAllowBookings();
        // The launching intent is expected to carry key_data, because later steps read location
        // and day name from classScheduleStateEntity without a null check.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            classScheduleStateEntity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        }
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        allowedClassesTV = (TextView) findViewById(R.id.allowedClasses);
        // The calendar must be looked up before initRecyclerView, since initDaysList reads its
        // selected day to make the first schedule request.
        collapsibleCalendar = (CollapsibleCalendar) findViewById(R.id.calendar_view);
        // Starting calendar params; rosterLimit replaces them once roster limits arrive.
        CollapsibleCalendar.Params params = new CollapsibleCalendar.Params(0, 100);
        collapsibleCalendar.setParams(params);
        initRecyclerView();
        collapsibleCalendar.setCalendarListener(new CollapsibleCalendar.CalendarListener() {
            @Override
            public void onDaySelect() {
                Day day = collapsibleCalendar.getSelectedDay();
                // Day months are zero-based, hence the +1: month index 0 and day 7 give a string
                // starting "1/7/", then the year.
                selectedDay = (day.getMonth() + 1) + "/" + day.getDay() + "/" + day.getYear();
                String dayString = DateAndTimeUtility.getDayFromDateString(selectedDay);
                classScheduleStateEntity.setDayName(dayString);
                setSelectedDay(Arrays.asList(KeyConstant.DAYS_ARRAY).indexOf(dayString));
                Log.i(getClass().getName(), "Selected Day: "
                        + selectedDay + "--" + dayString);
                ((DaysListActivity) getBaseActivity()).getClassScheduleList(
                        dayString, classScheduleStateEntity.getLocationId(), selectedDay);
            }

            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onDataUpdate() {

            }

            @Override
            public void onMonthChange() {

            }

            @Override
            public void onWeekChange(int position) {

            }

            @Override
            public void onClickListener() {

            }

            @Override
            public void onDayChanged() {

            }
        });

    }

    /**
     * Finds both lists, builds the weekday data (which also fires the first schedule request) and
     * attaches the horizontal weekday adapter; the class list gets its adapter later, in
     * initClassesAdapter.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerViewClassSchedule = (RecyclerView) findViewById(R.id.list_class_schedule);
        initDaysList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        daysAdapter = new BaseRecyclerAdapter<DaysEntity>(daysDataModel);
        daysAdapter.addAdapterDelegates(new DaysListAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(daysAdapter);

    }

    /**
     * Called with loaded classes. It builds a new layout manager and adapter on every call, so the
     * delegate always gets the current day name and selectedDay. The empty label follows the
     * filtered list, so input whose entries all disallow app scheduling still shows it.
     */
    public void initClassesAdapter(List<ClassScheduleEntity> list) {
        List<ClassScheduleEntity> classScheduleEntityList = sortClasses(list);
        if (classScheduleEntityList.size() <= 0) {
            dataNotFound.setVisibility(View.VISIBLE);
        } else {
            dataNotFound.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerViewClassSchedule.setLayoutManager(linearLayoutManager);
        classesAdapter = new BaseRecyclerAdapter<ClassScheduleEntity>(classScheduleEntityList);
        classesAdapter.addAdapterDelegates(new ClassScheduleListAdapterDelegate(getBaseActivity(),
                classScheduleStateEntity.getDayName(), selectedDay));
        recyclerViewClassSchedule.setAdapter(classesAdapter);
        classesAdapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object object, int position) {
                // The entity gets the location and day name before the dialog so signUpForClass
                // receives them; full classes and classes not open to app scheduling get no
                // dialog.
                if (allowBooking) {
                    ClassScheduleEntity data = (ClassScheduleEntity) object;
                    data.setLocationId(classScheduleStateEntity.getLocationId());
                    data.setDayName(classScheduleStateEntity.getDayName());
                    if (data.getAllowAppSchedule() && !data.getClassFull()) {
                        ConfirmationDialog(getBaseActivity(), data);
                    }
                }
            }
        });

    }

    @Override
    protected void setActionListeners() {
        daysAdapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object object, int position) {
                // A weekday tap reloads classes by that day name for its first date on or after
                // the calendar's day (DAYS_ARRAY starts on Sunday), which becomes the sign-up date.
                setSelectedDay(position);
                Day day = collapsibleCalendar.getSelectedDay();
                Calendar date = new GregorianCalendar(day.getYear(), day.getMonth(), day.getDay());
                while (date.get(Calendar.DAY_OF_WEEK) - 1 != position) date.add(Calendar.DATE, 1);
                selectedDay = (date.get(Calendar.MONTH) + 1) + "/" + date.get(Calendar.DAY_OF_MONTH) + "/" + date.get(Calendar.YEAR);
                classScheduleStateEntity.setDayName(((DaysEntity) object).getDay());
                ((DaysListActivity) getBaseActivity()).getClassScheduleList(
                        ((DaysEntity) object).getDay(), classScheduleStateEntity.getLocationId(), selectedDay);
            }
        });
    }

    /**
     * For a position in range, exactly one entry ends up selected; a position outside the list
     * clears every entry. The whole list is redrawn afterwards.
     */
    private void setSelectedDay(int position) {
        for (int i = 0; i < daysDataModel.size(); i++) {
            if (i == position) {
                daysDataModel.get(i).setSelected(true);
            } else {
                daysDataModel.get(i).setSelected(false);
            }
        }
        daysAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one DaysEntity per KeyConstant.DAYS_ARRAY entry, marks the calendar's selected day
     * selected and stores its name as the current day name; the first schedule request is for
     * that day.
     */
    private void initDaysList() {
        daysDataModel = new ArrayList<>();
        for (int i = 0; i < KeyConstant.DAYS_ARRAY.length; i++) {
            daysDataModel.add(new DaysEntity(KeyConstant.DAYS_ARRAY[i]));
        }

        Day day = collapsibleCalendar.getSelectedDay();
        selectedDay = (day.getMonth() + 1) + "/" + day.getDay() + "/" + day.getYear();
        String dayString = DateAndTimeUtility.getDayFromDateString(selectedDay);
        daysDataModel.get(Arrays.asList(KeyConstant.DAYS_ARRAY).indexOf(dayString)).setSelected(true);
        classScheduleStateEntity.setDayName(dayString);

        ((DaysListActivity) getBaseActivity()).getClassScheduleList(
                dayString, classScheduleStateEntity.getLocationId(), selectedDay);
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        // Sets title, back icon and up navigation; theme colors are applied only when
        // Misc.getAppColor returns non-zero, so zero keeps the layout's colors.
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.class_schedule);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        if (Misc.getAppColor(getBaseActivity()) != 0)
            setViewColors();
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }


    /**
     * Sets a parsed start-time Date on every input entry, including those it drops. It keeps only
     * entries that allow app scheduling and sorts them in ClassScheduleEntity's natural order.
     * Empty input gives an empty list; the input list is changed in place but not reordered.
     */
    private List<ClassScheduleEntity> sortClasses(List<ClassScheduleEntity> classScheduleList) {

        ArrayList<ClassScheduleEntity> classLists = new ArrayList<>();
        for (int i = 0; i < classScheduleList.size(); i++) {
            Date date = getDate(classScheduleList.get(i).getTimeStart());
            classScheduleList.get(i).setDate(date);
            if (classScheduleList.get(i).getAllowAppSchedule())
                classLists.add(classScheduleList.get(i));
        }

        Collections.sort(classLists);
        return classLists;
    }

    /**
     * Parses a 12-hour time with an AM/PM marker, such as "09:30 AM", in the default locale; text
     * that does not match prints a stack trace and returns null, which sortClasses then stores on
     * the entity.
     */
    private Date getDate(String dateString) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aaa");
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Confirms the join; on Yes the booking goes through unless roster limits stop it.
     */
    private void ConfirmationDialog(final Context context, final ClassScheduleEntity classScheduleEntity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure?");
        builder.setMessage("Are you sure you want to join this class?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // No limits means direct sign-up. With limits, a class counts as virtual only if
                // its string is "true" in any case. A non-virtual class is refused when
                // getCanScheduleMore is false. Every other class still faces the days-in-advance
                // check.
                if (rosterLimitItem == null) {
                    ((DaysListActivity) controller).signUpForClass(selectedDay, classScheduleEntity);
                } else if (!rosterLimitItem.getCanScheduleMore()
                        && !classScheduleEntity.getIsVirtualClass().equalsIgnoreCase("true")) {
                    rosterLimitValidationDialog(getBaseActivity(), getBaseActivity().getString(R.string.no_booking_left));
                } else {
                    // Example: with 3 days in advance, today becomes now plus 3 days, so a class 2
                    // days out is accepted and one 4 days out shows the warning.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateAndTimeUtility.getDate(selectedDay));

                    Calendar today = Calendar.getInstance();
                    today.add(Calendar.DAY_OF_MONTH, rosterLimitItem.getRosterScheduleDaysInAdvance());

                    if (cal.before(today)) {
                        ((DaysListActivity) controller).signUpForClass(selectedDay, classScheduleEntity);
                    } else {
                        rosterLimitValidationDialog(getBaseActivity(),
                                "You can only book " + rosterLimitItem.getRosterScheduleDaysInAdvance() + " day(s) in advance");
                    }
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Takes roster limits from the controller: stores them for the join dialog, shows the booking
     * banner, and narrows the calendar to the days-in-advance window before collapsing it.
     */
    public void rosterLimit(RosterLimitEntityItem rosterLimitItem) {
        this.rosterLimitItem = rosterLimitItem;
        allowedClassesTV.setVisibility(View.VISIBLE);
        CollapsibleCalendar.Params params = new CollapsibleCalendar.Params(0, rosterLimitItem.getRosterScheduleDaysInAdvance());
        collapsibleCalendar.setParams(params);
        collapsibleCalendar.collapse(100);
        // Remaining bookings: 5 allowed minus 3 booked gives 2 and a green banner; zero or below
        // gives the red banner, since only virtual classes can then be booked.
        int allowedCount = rosterLimitItem.getTotalAllowedBookings() - rosterLimitItem.getTotalBookings();
        if (allowedCount > 0) {
            allowedClassesTV.setText("You have " + allowedCount + " more booking(s) left");
            allowedClassesTV.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.darkGreen));
        } else {
            allowedClassesTV.setText("You have no more bookings left. You can only book virtual classes");
            allowedClassesTV.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.red));
        }
    }

    public void rosterLimitValidationDialog(final Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Alert");
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

}
