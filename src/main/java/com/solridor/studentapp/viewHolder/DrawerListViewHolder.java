/*
 * Binds a drawer entry to its row by setting its icon and title; unlike most of the other holders,
 * this one takes no controller.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.DrawerListEntity;

/**
 * Drawer row: the entry's icon and title.
 */
public class DrawerListViewHolder extends BaseViewHolder<DrawerListEntity> {
    ImageView icon;
    TextView title;

    public DrawerListViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(DrawerListEntity item) {
        // The entity's icon value goes straight to setImageResource, with no loading or caching
        // here, and the title is set as-is.
        icon.setImageResource(item.getIcon());
        title.setText(item.getTitle());
    }
}
