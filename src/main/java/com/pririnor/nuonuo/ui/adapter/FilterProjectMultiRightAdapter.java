/*
 * Adapter for a multi-choice project list that keeps up to three picked FilterProjects in
 * projects, oldest first. Each row shows the project name, in the accent color when picked and the
 * secondary text color otherwise. A click toggles the project in or out of projects, redraws every
 * row and then forwards the row view, position and project to the base class's item listener.
 * Membership checks use List.contains and remove, so they depend on FilterProject's equals.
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

import java.util.ArrayList;
import java.util.List;

public class FilterProjectMultiRightAdapter extends FilterBarBaseAdapter<FilterProject> {
    // 已选项目，最多保留三个
    private List<FilterProject> projects = new ArrayList<>();

    public FilterProjectMultiRightAdapter(Activity context, List<FilterProject> datas,
                                          int bg, int pressBg) {
        super(context, datas);
        super.initParams(bg, pressBg);
    }

    /**
     * Returns the live selection list, not a copy, so changes made by the caller alter which rows
     * show as picked.
     */
    public List<FilterProject> getSelectedProjects() {
        return projects;
    }

    /**
     * Empties the selection without calling notifyDataSetChanged; rows keep their colors until the
     * next redraw.
     */
    public void reset() {
        projects.clear();
    }

    @Override
    public List<FilterProject> getChildren(int position) {
        return datas.get(position).getChildren();
    }

    @Override
    public String getText(int position) {
        FilterProject bean = getItem(position);
        return bean.getName();
    }

    /**
     * Swaps the list and redraws; projects is kept, so an item stays picked if it equals one in
     * the new list.
     */
    @Override
    public void setDatas(List<FilterProject> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder holder;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.filter_multi_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final FilterProject fp = getItem(position);
        System.out.println("multi right get view : " + fp.toString());

        holder.textType.setText(fp.getName());

        if (projects.contains(fp)) {
            holder.textType.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            holder.textType.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary1));
        }

        holder.textType.setOnClickListener(v -> {
            if (!projects.contains(fp)) {
                projects.add(fp);
                // Drops the oldest pick when a fourth is added: picking A, B, C, then D leaves B,
                // C, D.
                if (projects.size() > 3) projects.remove(0);
            } else {
                projects.remove(fp);
            }
            // Colors are only applied in getView, so this redraw is what makes the toggle visible.
            FilterProjectMultiRightAdapter.this.notifyDataSetChanged();
            mOnItemClickListenerAdapterView.onItemClick(view, position, fp);
        });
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
