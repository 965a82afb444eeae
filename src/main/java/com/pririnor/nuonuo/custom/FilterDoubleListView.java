/*
 * Lays out two ListViews side by side in equal halves, a parent column on the left and a child
 * column on the right, each with its own background colour and no dividers. Its setters pass
 * adapters, scroll positions and click listeners on to the matching column. Clicks are passed on
 * only when a non-null listener was given.
 */
package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.interfaces.OnFilterListItemClickListener;

public class FilterDoubleListView extends LinearLayout {
    private ListView parentListView;
    private ListView childListView;

    public FilterDoubleListView(Context context) {
        this(context, null);
    }

    public FilterDoubleListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDoubleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 lets the two columns share the width equally. The same params
        // object is used for both.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        parentListView = new ListView(context);
        parentListView.setBackgroundResource(R.color.colorBackgroundSecondary1);
        parentListView.setDivider(null);

        childListView = new ListView(context);
        childListView.setBackgroundResource(R.color.colorBackgroundSecondary2);
        childListView.setDivider(null);

        this.addView(parentListView, params);
        this.addView(childListView, params);
    }

    public void setParentAdapter(BaseAdapter adapter) {
        if (parentListView != null) {
            parentListView.setAdapter(adapter);
        }
    }

    /**
     * setSelection scrolls the parent list so the given position is shown.
     */
    public void setParentSelection(int position) {
        if (parentListView != null) {
            parentListView.setSelection(position);
        }
    }

    public void setChildAdapter(BaseAdapter adapter) {
        if (childListView != null) {
            childListView.setAdapter(adapter);
        }
    }

    public void setCHildSelection(int position) {
        if (childListView != null) {
            childListView.setSelection(position);
        }
    }

    /**
     * A handler is installed even for a null listener; it then ignores clicks.
     */
    public void setOnParentFilterItemClickListener(OnFilterListItemClickListener
                                                           onParentFilterItemClickListener) {
        if (parentListView != null) {
            parentListView.setOnItemClickListener((parent, view, position, id) -> {
                if (onParentFilterItemClickListener != null) {
                    onParentFilterItemClickListener.onItemClick(parent, view, position, id);
                }
            });
        }
    }

    /**
     * Child column counterpart of the parent click setter, with the same null handling.
     */
    public void setOnChildFilterItemClickListener(OnFilterListItemClickListener
                                                          onChildFilterItemClickListener) {
        if (childListView != null) {
            childListView.setOnItemClickListener((parent, view, position, id) -> {
                if (onChildFilterItemClickListener != null) {
                    onChildFilterItemClickListener.onItemClick(parent, view, position, id);
                }
            });
        }
    }

}
