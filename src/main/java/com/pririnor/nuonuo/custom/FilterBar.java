/*
 * Builds a horizontal bar of checkable tabs, one per FilterListAdapter, and drops one shared
 * PopupWindow below the bar holding the checked tab's list. The tab views, adapters, popup
 * contents and titles sit in parallel SparseArrays keyed by tab index, and that index is also
 * stored as the tag on each tab and adapter. Checking a tab unchecks the others and shows its
 * list. Picking an entry relabels the tab, reports it to the listener and closes the popup.
 * setFilterItems must run first, because it builds the tabs and lists that show and the click
 * handlers read.
 */
package com.pririnor.nuonuo.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.interfaces.OnFilterListItemSelectListener;
import com.pririnor.nuonuo.ui.adapter.FilterListAdapter;

import java.util.List;

public class FilterBar extends LinearLayout implements PopupWindow.OnDismissListener {
    private Context mContext;
    /**
     * Read once in init. The height sets both the popup height and, halved, the height of each
     * list.
     */
    private int displayWidth;
    private int displayHeight;
    private PopupWindow popupWindow;

    /**
     * Keys run from 0 to n-1 in every one of these arrays, matching the tag each tab and adapter
     * carries.
     */
    private SparseArray<FilterItem> filterItems = new SparseArray<>();
    private SparseArray<FilterListAdapter> baseAdapters = new SparseArray<>();
    private SparseArray<View> contentViews = new SparseArray<>();
    private SparseArray<String> titles = new SparseArray<>();
    /**
     * The last tab that was checked, and its index. The index starts at 0 until a tab is checked.
     */
    private View selectedFilterItem; // 被选中的 FilterItem
    private int selectedPosition;
    private OnFilterListItemSelectListener onFilterListItemSelectListener;


    public FilterBar(Context context) {
        this(context, null);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterBar(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        mContext = context;
        init();
    }

    private void init() {
        // The context must be an Activity, or this cast throws ClassCastException.
        displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        setOrientation(LinearLayout.HORIZONTAL);
    }


    public void setFilterItems(List<FilterListAdapter> filterMenuInfoList,
                               List<String> titleList) {
        // Old tabs are removed first, so calling this again replaces the bar. With a null list the
        // bar stays empty but the popup is still created, so later show and hide calls have a
        // window.
        this.removeAllViews();
        if (filterMenuInfoList == null || titleList == null) {
            initPopUpWindow();
            return;
        }

        // The tab count comes from the adapter list. titleList needs at least this many entries,
        // or get(i) below throws IndexOutOfBoundsException.
        int filterListAdaptersCount = filterMenuInfoList.size();

        filterItems.clear();
        for (int i = 0; i < filterListAdaptersCount; i++) {
            FilterItem filterItem = new FilterItem(mContext);
            // The tag is the tab index that the change listener reads back.
            filterItem.setTag(i);
            LayoutParams params;
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .MATCH_PARENT, Gravity.CENTER_VERTICAL);
            // With WRAP_CONTENT width and weight 1 on every tab, spare width is split equally
            // between the tabs.
            params.weight = 1;
            filterItem.setLayoutParams(params);
            // On check, the tab is recorded, then every other tab is unchecked, which fires their
            // own else branch and dismisses the open popup, and then this tab's list is shown. For
            // example, checking tab 1 while tab 0 is open closes tab 0's popup and then opens tab
            // 1's. Unchecking a tab just hides the popup.
            filterItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    FilterItem nowFilter = (FilterItem) buttonView;
                    selectedFilterItem = nowFilter;
                    selectedPosition = (Integer) selectedFilterItem.getTag();
                    View contentView = contentViews.get(selectedPosition);
                    for (int j = 0; j < filterItems.size(); j++) {
                        if (filterItems.keyAt(j) != selectedPosition) {
                            filterItems.valueAt(j).setChecked(false);
                        }
                    }
                    show(contentView, nowFilter);
                } else {
                    hidePopup();
                }
            });
            filterItems.put(i, filterItem);
            this.addView(filterItem, i);
        }


        // Each title also becomes the tab's default text, which FilterItem.reset restores.
        this.titles.clear();
        for (int i = 0; i < filterListAdaptersCount; i++) {
            FilterItem nowFilter = filterItems.get(i);
            nowFilter.setDefaultText(titleList.get(i));
            this.titles.put(i, titleList.get(i));
        }

        baseAdapters.clear();
        for (int i = 0; i < filterListAdaptersCount; i++) {
            baseAdapters.put(i, filterMenuInfoList.get(i));
        }


        contentViews.clear();
        for (int i = 0; i < filterListAdaptersCount; i++) {
            // Each list is wrapped in a full-width layout half the display high. For example, a
            // 1920px display gives 960px lists.
            LinearLayout contentLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams contentLayoutParams;
            contentLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    displayHeight / 2);
            FilterListAdapter filterListAdapter = baseAdapters.get(i);
            // SINGLE_COLUMN uses one list fed by parentAdapter. Any other type uses the two-column
            // view fed by parentAdapter and childAdapter.
            if (filterListAdapter.filterMenuType == FilterListAdapter.SINGLE_COLUMN) {
                FilterListView filterListView = new FilterListView(mContext);
                filterListView.setTag(i);
                filterListView.setAdapter(filterListAdapter.parentAdapter);
                contentLayout.addView(filterListView, contentLayoutParams);
                contentViews.put(i, contentLayout);
            } else {
                FilterDoubleListView doubleListView = new FilterDoubleListView(mContext);
                doubleListView.setTag(i);
                doubleListView.setParentAdapter(filterListAdapter.parentAdapter);
                doubleListView.setChildAdapter(filterListAdapter.childAdapter);
                contentLayout.addView(doubleListView, contentLayoutParams);
                contentViews.put(i, contentLayout);
            }
        }


        // The tab index is stored on each adapter, so a click handler can find its tab's adapter
        // and FilterItem from the adapter alone.
        for (int i = 0; i < filterListAdaptersCount; i++) {
            FilterListAdapter listAdapter = baseAdapters.get(i);
            if (listAdapter.filterMenuType == FilterListAdapter.SINGLE_COLUMN) {
                listAdapter.parentAdapter.setTag(i);
                listAdapter.parentAdapter.setOnItemClickListenerAdapterView((view, now,
                                                                             data) -> {
                    int position = (int) (listAdapter.parentAdapter.getTag());
                    FilterListAdapter realListAdapter = baseAdapters.get(position);
                    realListAdapter.parentAdapter.setPressPostion(now);
                    realListAdapter.parentAdapter.notifyDataSetChanged();
                    FilterItem nowFilter = filterItems.get(position);
                    // Row 0 acts as the "all" entry. It labels the tab with the fixed text "全部"
                    // and sends a null item to the listener.
                    if (now != 0) {
                        nowFilter.setText(realListAdapter.parentAdapter.getText(now));
                    } else {
                        nowFilter.setText("全部");
                    }

                    // Unchecking the tab fires its change listener, which already calls hidePopup.
                    // The call below dismisses again.
                    nowFilter.setChecked(false);
                    for (int j = 0; j < filterItems.size(); j++) {
                        if (filterItems.keyAt(j) != selectedPosition) {

                        }
                    }
                    // The listener gets selectedPosition, the last checked tab, rather than the
                    // tag index read above. The two match when the popup was opened from this tab.
                    if (onFilterListItemSelectListener != null) {
                        if (now == 0) {
                            onFilterListItemSelectListener.onFilterListItemSelected(null,
                                    selectedPosition);
                        } else {
                            onFilterListItemSelectListener.onFilterListItemSelected
                                    (realListAdapter.parentAdapter.getItem(now),
                                            selectedPosition);
                        }
                    }
                    hidePopup();
                });
            } else {
                listAdapter.parentAdapter.setTag(i);
                listAdapter.childAdapter.setTag(i);
                // A click in the parent column only highlights the group and reloads the child
                // column. The popup stays open and the tab text is unchanged.
                listAdapter.parentAdapter.setOnItemClickListenerAdapterView((view, now,
                                                                             data) -> {
                    int parentPosition = (int) (listAdapter.parentAdapter.getTag());
                    FilterListAdapter realListAdapter = baseAdapters.get(parentPosition);
                    realListAdapter.parentAdapter.setPressPostion(now);
                    realListAdapter.parentAdapter.notifyDataSetChanged();
                    // Row 0 clears the children. Any other row maps to group now-1 because of the
                    // leading "all" row, so tapping row 3 loads the children of group 2.
                    List<?> children = now == 0 ? null : realListAdapter.getChildren(now - 1);
                    //当一级列表被选中的时候刷新子列表数据
                    System.out.println(children);
                    realListAdapter.childAdapter.setDatas(children);
                    // -1 clears the child highlight so no row looks pressed after switching
                    // groups.
                    realListAdapter.childAdapter.setPressPostion(-1);
                    realListAdapter.childAdapter.notifyDataSetChanged();
                    realListAdapter.parentAdapter.setPressPostion(now);
                });
                // Choosing a child finishes the selection the same way the single-column handler
                // does, but reads text and items from childAdapter.
                listAdapter.childAdapter.setOnItemClickListenerAdapterView((view,
                                                                            child, data) -> {
                    int childPosition = (int) (listAdapter.childAdapter.getTag());
                    FilterListAdapter realListAdapter = baseAdapters.get(childPosition);
                    realListAdapter.childAdapter.setPressPostion(child);
                    realListAdapter.childAdapter.notifyDataSetChanged();
                    FilterItem nowFilter = filterItems.get(childPosition);
                    if (child != 0) {
                        nowFilter.setText(realListAdapter.childAdapter.getText(child));
                    } else {
                        nowFilter.setText("全部");
                    }
                    nowFilter.setChecked(false);
                    for (int j = 0; j < filterItems.size(); j++) {
                        if (filterItems.keyAt(j) != selectedPosition) {

                        }
                    }
                    if (onFilterListItemSelectListener != null) {
                        if (child == 0) {
                            onFilterListItemSelectListener.onFilterListItemSelected(null,
                                    selectedPosition);
                        } else {
                            onFilterListItemSelectListener.onFilterListItemSelected
                                    (realListAdapter.childAdapter.getItem(child), selectedPosition);
                        }
                    }
                    hidePopup();
                });
            }
        }


        initPopUpWindow();
    }

    public void setOnFilterMenusSelectedListener(OnFilterListItemSelectListener
                                                         onFilterMenusSelectedListener) {
        this.onFilterListItemSelectListener = onFilterMenusSelectedListener;
    }


    /**
     * The popup is created only once. Its first content is whatever list is stored for
     * selectedPosition at that moment, and showPopup swaps it later.
     */
    private void initPopUpWindow() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentViews.get(selectedPosition), displayWidth,
                    displayHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            // Because the popup is not focusable it does not receive key events; onPressBack lets
            // a caller close it on back. Outside touches are passed to it, together with the
            // background set above.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            // A translucent black background dims the screen below the bar.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4c000000")));
            popupWindow.setOutsideTouchable(true);
        }
    }


    public void show(View contentView, View filterMenu) {
        initPopUpWindow();
        // Called for the already selected tab while the popup is open, this closes it. Otherwise
        // any open popup is dismissed and reopened with the new content.
        if (selectedFilterItem == filterMenu && popupWindow.isShowing()) {
            hidePopup();
        } else {
            hidePopup();
            showPopup(contentView);
        }
    }

    private void showPopup(View contentView) {
        // The content is replaced only when it differs, and update applies the change to the
        // window.
        if (popupWindow.getContentView() != contentView) {
            popupWindow.setContentView(contentView);
            popupWindow.update();
        }
        // The popup is anchored directly under the bar, with no offset.
        popupWindow.showAsDropDown(FilterBar.this, 0, 0);
    }

    /**
     * Needs popupWindow to exist; setFilterItems and show create it through initPopUpWindow.
     */
    private void hidePopup() {
        popupWindow.setOnDismissListener(this);
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Returns true when it consumed the back press by closing the popup. Unchecking every tab also
     * resets their checked state, and each uncheck triggers the tab listener's hide.
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.valueAt(i).setChecked(false);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the current label of each tab in bar order. setFilterItems adds only FilterItem
     * children, and the array is empty when there are no tabs.
     */
    public String[] getSelectedTitle() {
        String[] result = new String[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            result[i] = ((FilterItem) getChildAt(i)).getText().toString();
        }
        return result;
    }
}
