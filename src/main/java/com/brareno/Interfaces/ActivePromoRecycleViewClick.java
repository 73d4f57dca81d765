package com.brareno.Interfaces;

import android.view.View;

import com.brareno.bean.ResponseBeanModel.ActivePromoContent;

/**
 * Callback for a click on an active-promotion list item, giving its position, the clicked view and
 * that item's content.
 */
public interface ActivePromoRecycleViewClick {
    public void recyclerViewClickListner(int position, View view,ActivePromoContent activePromoContent);
}
