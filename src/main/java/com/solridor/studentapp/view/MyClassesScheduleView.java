/*
 * Shows a list of classes in a RecyclerView, with an empty-state image when there are none, and
 * routes each row's delete and check-in actions through confirmation dialogs. Data arrives through
 * scheduledClassesLoaded, which rebuilds the list and adapter; removeItem and onClassCheckedIn are
 * public entry points for updating the list and showing a check-in result. Confirmed actions are
 * handed to the controller, which must be a MyClassesScheduleFragment because the dialogs cast it
 * to that type. The add button pushes a ClassScheduleFragment on top of this screen.
 */
package com.solridor.studentapp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.Callback;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CheckInActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.adapterDelegate.MyClassesScheduleDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassCheckInRoster;
import com.solridor.studentapp.fragment.ClassScheduleFragment;
import com.solridor.studentapp.fragment.MyClassesScheduleFragment;
import com.solridor.studentapp.service.response.MyClassesEntity;
import com.solridor.studentapp.service.response.MyClassesResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyClassesScheduleView
    extends BaseView {

    /**
     * Replaced on every initAdapter call, so removeItem must only run after initAdapter has
     * assigned it and emptyState at least once.
     */
    public BaseRecyclerAdapter adapter;

    ImageView add;

    ImageView emptyState;

    RecyclerView recyclerView;

    /**
     * Kept as one instance for the view's life and refilled in place, then passed to each new
     * adapter as its data list.
     */
    public List<MyClassesEntity> dataModel = new ArrayList<>();

    public MyClassesScheduleView(final Controller controller){
        super(controller);
        init();
    }

    private void init() {
        ((HomeActivity) getBaseActivity()).setToolbarTitle(getString(R.string.my_classes_schedule));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void onCreate() {
    }

    /**
     * Rebuilds the whole adapter on each call instead of notifying the old one. Duplicates are
     * removed by equals: an input of [A, B, A] leaves dataModel as [A, B]. Because contains scans
     * the growing list, the cost is quadratic in the list size.
     */
    public void initAdapter(List<MyClassesEntity> myClasses) {
        emptyState = (ImageView) findViewById(R.id.emptyState);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The empty state is decided from the raw input; removing duplicates can never turn a
        // non-empty list into an empty one, so the result matches the final list.
        if (myClasses == null || myClasses.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
        }else{
            emptyState.setVisibility(View.GONE);
        }

        List<MyClassesEntity> newList = new ArrayList<MyClassesEntity>();

        // Drop duplicate entries while keeping the original order
        if (myClasses != null) {
            Iterator itr = myClasses.iterator();
            while (itr.hasNext()) {
                MyClassesEntity classes = (MyClassesEntity)itr.next();
                if (!newList.contains(classes)) {
                    newList.add(classes);
                }
            }
        }

        // Clearing and refilling in place keeps dataModel the same object that removeItem later
        // edits.
        dataModel.clear();
        dataModel.addAll(newList);

        adapter = new BaseRecyclerAdapter<MyClassesEntity>(dataModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The first callback passed to the delegate is the delete action and the second is the
        // check-in action.
        adapter.addAdapterDelegates(new MyClassesScheduleDelegate(
            getBaseActivity(),
            new Callback<MyClassesEntity>() {
                @Override
                public void invoke(MyClassesEntity item) {
                    deleteClass(item, getBaseActivity());
                }
            },
            new Callback<MyClassesEntity>() {
                @Override
                public void invoke(MyClassesEntity item) {

                    // Expects a non-null string; "true" in any case, such as "TRUE", asks for
                    // confirmation first, while any other value, such as "false", opens
                    // CheckInActivity straight away without a dialog.
                    if (item.getIsVirtualClass().equalsIgnoreCase("true")) {
                        checkInClass(item, getBaseActivity());
                    } else {
                        controller.getBaseActivity().startActivity(new Intent(controller.getBaseActivity(), CheckInActivity.class));
                    }
                }
            }
        ));
        recyclerView.setAdapter(adapter);
    }

    public void scheduledClassesLoaded(MyClassesResponse response) {
        // A response with a null list takes the empty-state path in initAdapter and leaves an
        // empty adapter.
        initAdapter(response.getList());
    }

    /**
     * Removes only the first element equal to the given one. The empty state is only switched on
     * here, never off, since removing can't make the list non-empty.
     */
    public void removeItem(MyClassesEntity schedule) {

        dataModel.remove(schedule);

        adapter.notifyDataSetChanged();
        if (dataModel == null || dataModel.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirming only asks the controller to delete; the row stays on screen until removeItem is
     * called for it.
     */
    public void deleteClass(final MyClassesEntity schedule, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure?");
        builder.setMessage("Are you sure that you want to delete this class?");

        String positiveText = "Yes";
        builder.setPositiveButton(positiveText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((MyClassesScheduleFragment) controller).deleteMyClass(schedule);
                }
            });

        String negativeText = "Cancel";
        builder.setNegativeButton(negativeText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        builder.show();
    }

    /**
     * Confirming passes the class to the controller's checkInMyClass; Cancel just closes the
     * dialog with no other effect.
     */
    public void checkInClass(final MyClassesEntity schedule, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure?");
        builder.setMessage("Are you sure that you want to check-in this class?");

        String positiveText = "Yes";
        builder.setPositiveButton(positiveText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((MyClassesScheduleFragment) controller).checkInMyClass(schedule);
                }
            });

        String negativeText = "Cancel";
        builder.setNegativeButton(negativeText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        builder.show();
    }

    /**
     * Builds the result dialog from a custom layout. When a meeting URL is present, the link is
     * shown and OK is hidden, so the link becomes the dialog's own close control: it dismisses
     * first, then opens the URL.
     */
    public void onClassCheckedIn(Context context, final ClassCheckInRoster roster) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_roster_checkin, null);
        builder.setView(dialogView);
        TextView linkUrl = (TextView) dialogView.findViewById(R.id.visitLink);
        TextView instruction = (TextView) dialogView.findViewById(R.id.instruction);
        TextView ok = (TextView) dialogView.findViewById(R.id.actionOk);

        final AlertDialog dialog = builder.create();
        // Set on the window after create() and before show(), so the animation applies when the
        // dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.animated_popup;

        if (roster.getVirtualClassURL() != null && !roster.getVirtualClassURL().equalsIgnoreCase("")) {
            linkUrl.setVisibility(View.VISIBLE);
            ok.setVisibility(View.GONE);
            linkUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openBrowser(roster.getVirtualClassURL());
                }
            });
        }
        // Shown whenever the instructions are non-null, even if they are an empty string.
        if (roster.getVirtualMeetingInstructions() != null) {
            instruction.setVisibility(View.VISIBLE);
            instruction.setText(roster.getVirtualMeetingInstructions());
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void openBrowser(String url) {
        // Uri.parse does no checking; the system picks the app that handles the ACTION_VIEW
        // intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getBaseActivity().startActivity(intent);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_my_classes_schedule;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void setActionListeners() {
        // The new fragment is added, not swapped in, on R.id.container and put on the back stack
        // under its class name, so Back pops it and returns to this list. The toolbar title and
        // image are changed before the transaction is committed, and the fromMemberScreen flag is
        // passed as true.
        add = (ImageView) findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromMemberScreen", true);
                Fragment fragment = new ClassScheduleFragment();
                fragment.setArguments(bundle);
                ((HomeActivity) getBaseActivity()).getToolbar().setText(R.string.class_schedule);
                ((HomeActivity) getBaseActivity())
                    .getToolbarImage()
                    .setVisibility(View.GONE);
                getBaseActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(fragment.getClass().getName())
                    .commit();
            }
        });
    }
}
