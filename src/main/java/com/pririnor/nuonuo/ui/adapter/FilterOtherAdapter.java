/*
 * Lists string filter options behind an extra "全部" row at position 0, so each row position is one
 * more than its index in the data. getView fills the row text and sends clicks to the inherited
 * item-click listener with the position and string, or null for the first row. It also gives the
 * inherited selection the pressed background.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;

import java.util.List;

/**
 * 其他的筛选栏。
 */
public class FilterOtherAdapter extends FilterBarBaseAdapter<String> {

    public FilterOtherAdapter(final Activity context, final List<String> datas) {
        super(context, datas);
    }

    @Override
    public int getCount() {
        // There is one row more than the data size: three options give four rows, and a null list
        // still shows the "全部" row.
        return datas != null ? datas.size() + 1 : 1;
    }

    @Override
    public void setDatas(final List<String> datas) {
        if (datas != null) {
            // The options are copied into the adapter's own list, which is cleared first so no old
            // options remain.
            getDatas().clear();
            getDatas().addAll(datas);
        } else {
            getDatas().clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public String getItem(final int position) {
        // Position 1 reads index 0. getView handles position 0 itself and never calls this for it.
        return datas.get(position - 1);
    }

    @Override
    public String getText(final int position) {
        return getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        final View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.filter_single_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            viewHolder.textType.setText("全部");
            viewHolder.textType.setOnClickListener(v -> mOnItemClickListenerAdapterView.onItemClick(view, 0, null));
        } else {
            viewHolder.textType.setText(getItem(position));
            viewHolder.textType.setOnClickListener(v -> {
                mOnItemClickListenerAdapterView.onItemClick(view, position, getItem(position));
            });
        }
        // Both backgrounds are set on every bind, because a recycled view keeps the background of
        // the row it showed before.
        if (position == selection) {
            viewHolder.textType.setBackgroundResource(pressBg);
        } else {
            viewHolder.textType.setBackgroundResource(normalBg);
        }

        return view;
    }

    class ViewHolder {

        @BindView(R.id.textType)
        TextView textType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
