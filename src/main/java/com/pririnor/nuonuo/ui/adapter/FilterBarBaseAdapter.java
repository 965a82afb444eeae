package com.pririnor.nuonuo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.pririnor.nuonuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the FilterBar and ProjectActivity list adapters. Rows report clicks through
 * mOnItemClickListenerAdapterView; the row at selection gets pressBg and the others normalBg.
 * The tag is FilterBar's index of the menu the adapter belongs to.
 */
public abstract class FilterBarBaseAdapter<T> extends BaseAdapter {
    protected List<T> datas;
    protected Activity mContext;
    protected LayoutInflater mInflater;
    protected int selection = 0;
    protected int normalBg = R.color.colorBackgroundSecondary1;
    protected int pressBg = R.color.colorBackgroundSecondary2;
    protected OnItemClickListenerAdapterView mOnItemClickListenerAdapterView;
    private Object tag;

    public interface OnItemClickListenerAdapterView {
        /**
         * data is the row's item, or null for a "全部" row.
         */
        void onItemClick(View view, int position, Object data);
    }

    public FilterBarBaseAdapter(Activity context, List<T> datas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    /**
     * bg and pressBg are drawable or colour resource ids for the rows' backgrounds.
     */
    public void initParams(int bg, int pressBg) {
        this.normalBg = bg;
        this.pressBg = pressBg;
    }

    /**
     * Marks the row to draw pressed; -1 marks none. notifyDataSetChanged shows the change.
     */
    public void setPressPostion(int position) {
        this.selection = position;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The label FilterBar shows once the row is chosen.
     */
    public abstract String getText(int position);

    /**
     * The items to list beside row position's item, or null when it has none.
     */
    public List<T> getChildren(int position) {
        return null;
    }

    public void setOnItemClickListenerAdapterView(OnItemClickListenerAdapterView l) {
        this.mOnItemClickListenerAdapterView = l;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
