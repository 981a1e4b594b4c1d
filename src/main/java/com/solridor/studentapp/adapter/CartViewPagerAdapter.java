package com.solridor.studentapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.fragment.cart.CartPayment;
import com.solridor.studentapp.fragment.cart.CartReview;

/**
 * The cart's two pages, made once: 0 review, 1 payment. CartPayment recomputes the totals when it
 * is told it shows (setUserVisibleHint), so the legacy behaviour is kept.
 */
public class CartViewPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] pages;

    public CartViewPagerAdapter(FragmentManager fragmentManager, AddCartEntity entity) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        pages = new Fragment[]{CartReview.newInstance(entity), CartPayment.newInstance(entity)};
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
