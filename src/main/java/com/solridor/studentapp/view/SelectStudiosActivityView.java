/*
 * Drives a three-step choice of country, state and location with spinners whose contents come from
 * SelectStudiosActivity. The activity fills each spinner through the set...List methods. Picking a
 * country asks the activity for states, and picking a state asks for locations. Confirm only
 * checks that some location is picked, then moves on to the login screen.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.SelectStudiosActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.entity.CountryEntity;
import com.solridor.studentapp.entity.StateEntity;
import com.solridor.studentapp.service.response.CountryListResponse;
import com.solridor.studentapp.service.response.LocationListResponse;
import com.solridor.studentapp.service.response.StateListResponse;

import java.util.List;

/**
 * Country, state and location choices: a chosen country loads its states, a chosen state its
 * locations; confirm opens the login.
 */
public class SelectStudiosActivityView extends BaseView {

    Spinner countrySpinner, stateSpinner, locationSpinner;
    Button confirm;

    public SelectStudiosActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_select_studios_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        countrySpinner = findViewById(R.id.countrySpinner);
        stateSpinner = findViewById(R.id.stateSpinner);
        locationSpinner = findViewById(R.id.locationSpinner);
        confirm = findViewById(R.id.confirm);
    }

    @Override
    protected void setActionListeners() {
        // The position and id are not passed on; getStateList is called with no arguments.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SelectStudiosActivity) controller).getStateList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SelectStudiosActivity) controller).getLocationList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItem is null when the location spinner has no adapter or an empty
                // list, and that blocks the move to login.
                if (locationSpinner.getSelectedItem() == null) {
                    showToast("Please select a location.");
                    return;
                }
                // The intent carries no extra, and finish removes this screen so back does not
                // return to it.
                getBaseActivity().startActivity(new Intent(getBaseActivity(), GeneralAppLogin.class));
                getBaseActivity().finish();
            }
        });
    }

    private <T> void setList(Spinner spinner, List<T> list) {
        // ArrayAdapter shows each item through its toString, so each spinner row displays the
        // entity's toString result.
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter replaces the old one on every call, so the spinner's earlier choice is
        // dropped.
        spinner.setAdapter(adapter);
    }

    public void setCountryList(CountryListResponse response) {
        setList(countrySpinner, response.getList());
    }

    public String getCountrySelectedId() {
        // Throws a NullPointerException when no country is selected, since getSelectedItem then
        // returns null. The cast assumes the list came from setCountryList.
        return ((CountryEntity) countrySpinner.getSelectedItem()).getCountryID();
    }

    public void setStateList(StateListResponse response) {
        setList(stateSpinner, response.getList());
    }

    public String getStateSelectedId() {
        // Has the same precondition as the country getter: a state must be selected from the list
        // set by setStateList.
        return ((StateEntity) stateSpinner.getSelectedItem()).getStateID();
    }

    public void setLocationList(LocationListResponse response) {
        setList(locationSpinner, response.getList());
    }
}
