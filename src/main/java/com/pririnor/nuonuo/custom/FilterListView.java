package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.widget.ListView;

import com.pririnor.nuonuo.R;

/**
 * The single list FilterBar shows for a one-column filter, styled like the parent list of
 * FilterDoubleListView.
 */
public class FilterListView extends ListView {

    public FilterListView(Context context) {
        super(context);
        setBackgroundResource(R.color.colorBackgroundSecondary1);
        setDivider(null);
    }
}
