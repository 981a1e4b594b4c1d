package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.ClassScheduleConfimationActivityView;

/**
 * Shows the class just joined; its button goes back to Home on my classes.
 */
public class ClassScheduleConfimationActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ClassScheduleConfimationActivityView(controller);
    }
}
