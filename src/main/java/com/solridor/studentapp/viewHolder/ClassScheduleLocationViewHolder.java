/*
 * Binds a location row: the name, the street address, and a single "City, State Zip" line
 * assembled from the entity's separate fields.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.LocationEntity;

public class ClassScheduleLocationViewHolder extends BaseViewHolder<LocationEntity> {
    Controller controller;
    TextView name, address, cityStateZip;
    RelativeLayout layout;

    public ClassScheduleLocationViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        name = itemView.findViewById(R.id.name);
        address = itemView.findViewById(R.id.address);
        cityStateZip = itemView.findViewById(R.id.cityStateZip);
        layout = itemView.findViewById(R.id.locationLayout);
    }

    @Override
    public void bind(LocationEntity data) {
        name.setText(data.getName());
        address.setText(data.getAddress());
        // Joins the parts with a comma and a space, then a space before the zip, e.g.
        // "Springfield, IL 62701".
        cityStateZip.setText(data.getCity() + ", " + data.getState() + " " + data.getZip());
    }
}
