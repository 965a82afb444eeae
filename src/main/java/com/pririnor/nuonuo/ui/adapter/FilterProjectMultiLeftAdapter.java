/*
 * Adapter for a single-choice project list whose rows show each FilterProject's name. The row at
 * the base class's selection index gets the pressed background and every other row the normal one.
 * A click on a row's text forwards the row view, position and project to the base class's item
 * listener. getSelectProject reads the project id at selection, and getChildren hands out a row's
 * nested project list.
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

public class FilterProjectMultiLeftAdapter extends FilterBarBaseAdapter<FilterProject> {

    public FilterProjectMultiLeftAdapter(Activity context, List<FilterProject> datas,
                                         int bg, int pressBg) {
        super(context, datas);
        super.initParams(bg, pressBg);
    }

    @Override
    public List<FilterProject> getChildren(int position) {
        System.out.println(datas.get(position));
        return datas.get(position).getChildren();
    }

    @Override
    public String getText(int position) {
        FilterProject bean = getItem(position);
        return bean.getName();
    }

    public int getSelectProject() {
        return datas.get(selection).getProjectId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder holder;
        // Reuses convertView when given, keeping its ViewHolder in the view's tag so textType is
        // not looked up again on each bind.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.filter_multi_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final FilterProject fp = getItem(position);
        holder.textType.setText(fp.getName());

        // Both branches set a background, since a recycled row may still carry the pressed one
        // from the item it showed before.
        if (position == selection) {
            holder.textType.setBackgroundResource(pressBg);
        } else {
            holder.textType.setBackgroundResource(normalBg);
        }
        // The listener is replaced on every bind because the lambda captures position and fp; a
        // recycled row would otherwise report the item it showed before.
        holder.textType.setOnClickListener(v -> mOnItemClickListenerAdapterView
                .onItemClick(view, position, fp));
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
