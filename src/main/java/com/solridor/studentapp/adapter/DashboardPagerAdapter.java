package com.solridor.studentapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solridor.studentapp.fragment.ContactFragment;
import com.solridor.studentapp.fragment.CurriculumFragment;
import com.solridor.studentapp.fragment.HomeFragment;
import com.solridor.studentapp.fragment.MessagesFragment;

/**
 * The dashboard pages: 0 messages, 1 home (announcements), 2 curriculum, 3 contact. Only the
 * shown page is resumed, so the pages that load on resume do so when they are shown.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    public DashboardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MessagesFragment();
            case 2:
                return new CurriculumFragment();
            case 3:
                return new ContactFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
