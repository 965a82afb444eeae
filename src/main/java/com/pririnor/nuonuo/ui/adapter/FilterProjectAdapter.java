/*
 * Lists FilterProject entries behind a leading "全部" row, gives the selected row the pressed
 * background, and reports clicks with the row position and its project. The constructor passes the
 * normal and pressed background resources to initParams. getSelectProject turns the inherited
 * selection into a project id. getChildren returns the sub-list held by a project.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.FilterProject;

import java.util.List;

/**
 * 项目的筛选的adapter.
 */
public class FilterProjectAdapter extends FilterBarBaseAdapter<FilterProject> {

    public FilterProjectAdapter(final Activity context, final List<FilterProject> datas, final int bg,
                                final int pressBg) {
        super(context, datas);
        initParams(bg, pressBg);
    }

    @Override
    public FilterProject getItem(final int position) {
        // This shifts by one for the "全部" row, so position 2 reads datas index 1.
        return datas.get(position - 1);
    }

    @Override
    public void setDatas(final List<FilterProject> datas) {
        if (datas != null) {
            getDatas().clear();
            getDatas().addAll(datas);
        } else {
            getDatas().clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Five projects give six rows, and a null list gives only the "全部" row.
        return datas != null ? datas.size() + 1 : 1;
    }

    @Override
    public List<FilterProject> getChildren(final int position) {
        return datas.get(position).getChildren();
    }

    @Override
    public String getText(final int position) {
        // This takes a row position, not a data index, so position 1 names the first project.
        final FilterProject bean = getItem(position);
        return bean.getName();
    }

    /**
     * selection counts the "全部" row, which gives -1, the caller's marker for no project.
     */
    public int getSelectProject() {
        // Selection 3 returns the id at datas index 2. Selection 0 returns -1 without reading the
        // list.
        return selection > 0 ? datas.get(selection - 1).getProjectId() : -1;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        final View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.filter_multi_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (position == 0) {
            viewHolder.textType.setText("全部");
            // The first row stands for no project, so its click reports position 0 and a null
            // item.
            viewHolder.textType.setOnClickListener(v -> mOnItemClickListenerAdapterView.onItemClick(view, 0, null));
        } else {
            viewHolder.textType.setText(getItem(position).getName());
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
