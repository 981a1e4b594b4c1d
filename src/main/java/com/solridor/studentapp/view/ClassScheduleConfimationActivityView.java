/*
 * Shows the confirmation screen for a booked class and leads back to the home screen. onCreate
 * reads the booked class from the launching intent and fills three labels, and setActionListeners
 * wires the single button.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;

/**
 * The booked class (from "key_data"): name, time and day, and a button to my classes.
 */
public class ClassScheduleConfimationActivityView extends BaseView {

    Button myClasses;

    public ClassScheduleConfimationActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_class_schedule_confimation_activity;
    }

    @Override
    protected void onCreate() {
        // The launching intent has to carry a ClassScheduleEntity under this key. Without it,
        // entity is null and the first setText call throws.
        ClassScheduleEntity entity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        ((TextView) findViewById(R.id.className)).setText(entity.getClassRosterName());
        ((TextView) findViewById(R.id.time)).setText(entity.getTimeStart() + " - " + entity.getTimeEnd());
        ((TextView) findViewById(R.id.dayName)).setText(entity.getDayName());
        myClasses = (Button) findViewById(R.id.myClasses);
    }

    @Override
    protected void setActionListeners() {
        myClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a true CLASS_JOINED extra to HomeActivity. The two flags clear the current
                // task so HomeActivity starts as its only activity and back does not come here,
                // and finish closes this screen.
                Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
                intent.putExtra("CLASS_JOINED", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseActivity().startActivity(intent);
                getBaseActivity().finish();
            }
        });
    }
}
