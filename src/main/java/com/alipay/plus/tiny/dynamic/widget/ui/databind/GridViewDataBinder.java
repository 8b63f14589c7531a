/*
 * Binds a grid model and its item list onto a HwRatioSupportGridView. After the shared properties
 * and grid settings are applied, each entry of the "gridData" array is merged with the outer data,
 * matched by itemType to a template held in the view's tags, given a reused or newly created item
 * view, tagged, and handed to DataBindService for binding. The grid and root view tags must be set
 * before bind runs.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.ui.DataBindService;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportGridView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.Objects;

import java.util.Map;

public class GridViewDataBinder extends BaseViewDataBinder<GridViewModel, HwRatioSupportGridView> {

    /**
     * Spacing and item sizes pass through ViewUtil.getSize; column count, row limit and
     * orientation are taken as given.
     */
    private void bindData(Context context, HwRatioSupportGridView view, GridViewModel viewModel) {
        view.setColumnCount(viewModel.colNum);
        view.setMaxRow(viewModel.rowNum);
        view.setColumnSpacing(ViewUtil.getSize(context, viewModel.colSpacing));
        view.setRowSpacing(ViewUtil.getSize(context, viewModel.rowSpacing));
        view.setItemHeight(ViewUtil.getSize(context, viewModel.itemHeight));
        view.setItemWidth(ViewUtil.getSize(context, viewModel.itemWidth));
        view.setOrientation(viewModel.orientation);

    }

    public static final String KEY_DATA_GRID = "gridData";

    /**
     * Tags the item view and every descendant, recursively, with the root view, the merged item
     * data and the data index as a string.
     */
    private void setAdditionalData(View rootView, JSONObject data, int itemIndex, View view) {
        view.setTag(R.id.render_root_view, rootView);
        view.setTag(R.id.grid_item_dynamic_data, data);
        view.setTag(R.id.spm_index, "" + itemIndex);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setAdditionalData(rootView, data, itemIndex, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // override view grid item layout params.
    private void setLayoutParams(Context context, int index, ViewGroup.LayoutParams lp, GridViewModel metaGridModel, BaseViewModel viewModel, View targetView) {
        // A view without layout params gets new GridLayout params attached; otherwise its existing
        // params object is changed in place. Width and height come from the item template, not the
        // grid model.
        if (lp == null) {
            lp = new GridLayout.LayoutParams();
            targetView.setLayoutParams(lp);
        }
        lp.width = ViewUtil.getSize(context, viewModel.width);
        lp.height = ViewUtil.getSize(context, viewModel.height);
    }

    @Override
    public void bind(Context context, HwRatioSupportGridView view, GridViewModel viewModel, JSONObject data) {
        super.bind(context, view, viewModel, data);
        bindData(context, view, viewModel);
        // A missing root view tag makes rootView.getTag throw, and a missing template map throws
        // at the first entry that has an itemType.
        IActionHandler actionHandler = (IActionHandler) view.getTag(R.id.render_action_handler);
        View rootView = (View) view.getTag(R.id.render_root_view);
        Widget widget = (Widget) rootView.getTag(R.id.render_widget_data);
        Map<String, BaseViewModel> metaViewModelHashtable = (Map<String, BaseViewModel>) view.getTag(R.id.grid_templates);
        // A missing "gridData" key gives null, and then no items are bound.
        JSONArray gridData = data.getJSONArray(KEY_DATA_GRID);
        Objects.toString(gridData);
        if (gridData == null) {
            return;
        }
        // itemViewIndex counts only entries that got a view, while index is the data position:
        // with three entries where the second has no itemType, views 0 and 1 bind to data indices
        // 0 and 2.
        int itemViewIndex = 0;
        for (int index = 0; index < gridData.size(); index++) {
            // Outer {title:"A", gridData:[{itemType:"x", title:"B"}]} gives item 0 the data
            // {title:"B", itemType:"x", index:0}, since the entry's fields overwrite the outer
            // ones.
            JSONObject itemData = new JSONObject();
            itemData.putAll(data);
            itemData.remove(KEY_DATA_GRID);
            itemData.putAll(gridData.getJSONObject(index));
            itemData.put("index", index);
            View targetView;
            String itemType = itemData.getString("itemType");
            // Items with no itemType are skipped. A skipped index leaves no view and takes no
            // grid slot.
            if (TextUtils.isEmpty(itemType)) {
                continue;
            }
            BaseViewModel metaTemplate = metaViewModelHashtable.get(itemType);
            // An itemType with no template is reported to the monitor service with the widget's
            // identity, and the entry is skipped without using a view slot.
            if (metaTemplate == null) {
                // report the missing item template
                JSONObject monitorData = new JSONObject();
                monitorData.put("positionId", widget.id);
                monitorData.put("itemType", itemType);
                monitorData.put("templateCode", widget.templateCode);
                monitorData.put("templateVersion", widget.templateVersion);
                monitorData.put("sdkVersion", "1.8.2.20250415");
                FoundationProvider foundationProvider = FoundationProvider.getInstance(ViewUtil.getInstanceName(view));
                foundationProvider.getMonitorService().event( "no_item_type_found", monitorData);
                continue;
            }
            // Existing item views are reused in order, so only slots beyond the current count
            // create new views. Surplus old items are not removed.
            if (itemViewIndex < view.getGridItemCount()) {
                // A reused view keeps the template it was created with; only its tags and data are
                // rebound.
                targetView = view.getGridItemAt(itemViewIndex);
            } else {
                // create new item.
                try {
                    // A creation failure skips only this item.
                    targetView = UiCreateService.getInstance().create(context, metaTemplate, ViewUtil.getInstanceName(view), actionHandler);
                } catch (Throwable e) {
                    continue;
                }
                // If layout setup or adding fails, the created view is dropped and itemViewIndex
                // does not advance.
                try {
                    // set layout params.
                    ViewGroup.LayoutParams targetLp = targetView.getLayoutParams();
                    setLayoutParams(context, index, targetLp, viewModel, metaTemplate, targetView);
                    view.addGridItem(targetView);
                } catch (Throwable e) {
                    // catch grid item layout
                    continue;
                }
            }
            itemViewIndex++;
            // Reached only when a reused slot yields null, since a null from create already fails
            // in the layout step; it stops binding for all remaining entries.
            if (targetView == null) {
                return;
            }
            // Tags are set before binding, and an error while binding one item is swallowed so
            // later items still bind.
            try {
                setAdditionalData(rootView, itemData, index, targetView);
                DataBindService.getInstance().bindData(context, view, targetView, itemData);
            } catch (Throwable e) {
            }
        }
    }
}
