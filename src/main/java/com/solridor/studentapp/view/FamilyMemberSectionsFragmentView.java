/*
 * Lets the user pick one of the app user's logins from a spinner; on Select, that UserEntity goes
 * to FamilyMemberSectionsFragment.sendDataOnFireBase. The spinner labels are built from the same
 * AppConfig login list held in entityList. selectedPosition tracks the chosen position, so label and entity
 * share an index.
 */
package com.solridor.studentapp.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.UserEntity;
import com.solridor.studentapp.fragment.FamilyMemberSectionsFragment;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberSectionsFragmentView extends BaseView {
    Spinner familySpinner;
    List<UserEntity> entityList;
    TextView select;
    TextView cancel;
    /**
     * Spinner position; starts at 0, changes on each selection and indexes entityList directly.
     */
    int selectedPosition;
    TextView title;

    public FamilyMemberSectionsFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_family_member_sections_fragment;
    }



    @Override
    protected void setActionListeners() {
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        familySpinner = (Spinner) findViewById(R.id.familySpinner);
        select = (TextView) findViewById(R.id.select);
        cancel = (TextView) findViewById(R.id.cancel);
        title = (TextView) findViewById(R.id.title);
        // The theme color is applied only when Misc.getAppColor is non-zero.
        if (Misc.getAppColor(getBaseActivity()) != 0)
            setColor();
        // entityList must be filled before setContactOnList, because the spinner labels are built
        // from it in the same order.
        entityList = new ArrayList<>();
        entityList.addAll(AppConfig.getInstance().getAppUserEntity().getLogins());
        setContactOnList();

        familySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Read from the spinner rather than the callback argument; both give the position
                // just chosen.
                selectedPosition = familySpinner.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent when the list is empty or the chosen entry has no contact ID.
                if (entityList != null && entityList.size() > 0
                        && entityList.get(selectedPosition) != null
                        && entityList.get(selectedPosition).getContactID() != null) {
                    ((FamilyMemberSectionsFragment) controller).sendDataOnFireBase(entityList.get(selectedPosition));
                }
            }
        });
    }

    private void setColor() {
        title.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        cancel.setTextColor(Misc.getAppColor(getBaseActivity()));
        select.setTextColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    /**
     * Copies each login's name into an array by index, so spinner position i maps to
     * entityList.get(i); an empty list gives an empty spinner, and Select then does nothing.
     */
    private void setContactOnList() {
        int size = entityList.size();
        String[] spinnerArray = new String[size];
        for (int i = 0; i < size; i++) {
            spinnerArray[i] = entityList.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                controller.getBaseActivity(), android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        familySpinner.setAdapter(adapter);
    }
}
