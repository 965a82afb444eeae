package com.pririnor.nuonuo.tools;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onBottom when a scroll of a list with a LinearLayoutManager comes to rest with its last
 * item in view, which the lists use to load their next page.
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = manager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && count > 0
                && manager.findLastVisibleItemPosition() == count - 1) {
            onBottom();
        }
    }

    public void onBottom() {
    }
}
