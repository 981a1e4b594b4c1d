/*
 * Keeps the cart entity given to newInstance and passes it to CartReviewView when the framework
 * asks for the view. The fragment makes no service calls itself.
 */
package com.solridor.studentapp.fragment.cart;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.view.CartReviewView;

/**
 * The cart's first page: its items, their quantities and the coupon.
 */
public class CartReview extends BaseFragment {
    AddCartEntity entity;

    /**
     * Use this factory and not the constructor, because the view is built from entity, which stays
     * null otherwise.
     */
    public static CartReview newInstance(AddCartEntity entity) {
        CartReview fragment = new CartReview();
        fragment.entity = entity;
        return fragment;
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        // The same entity object is passed on to the view.
        return new CartReviewView(controller, entity);
    }
}
