/*
 * Lets an action handler change a rendered widget's data, either for the whole card or for a
 * single view. The constructor reads the view model, instance name and root view from the view's
 * tags once, so the view must already be rendered. changeCardData edits the widget's
 * placeholderData in place: it first applies grid diffs by primary key, then plain and dotted
 * keys. It then asks the data manager to store the widget asynchronously and rebinds the whole
 * card from the root. changeViewData writes literal values straight into the view model's fields
 * and rebinds only that view.
 */
package com.alipay.plus.tiny.dynamic.widget.action;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.ui.DataBindService;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.FieldSetter;
import com.alipay.plus.tiny.dynamic.widget.util.JsonUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataChangeNotifier implements IDataChangeNotifier {
    private View view;
    /**
     * Taken from the view's tag; when it is null, changeViewData does nothing.
     */
    private BaseViewModel viewModel;
    private String instanceName;
    /**
     * When it is null, changeCardData does nothing.
     */
    private View rootView;

    public DataChangeNotifier(View view) {
        this.view = view;
        viewModel = (BaseViewModel) view.getTag(R.id.render_view_model);
        instanceName = ViewUtil.getInstanceName(view);
        rootView = (View) view.getTag(R.id.render_root_view);
    }

    @Override
    public void changeCardData(JSONObject changeData) {
        if (changeData == null || changeData.isEmpty() || rootView == null) {
            return;
        }
        Widget widget = (Widget) rootView.getTag(R.id.render_widget_data);
        // This object is the widget's own placeholderData, so the updates below change the stored
        // widget directly.
        JSONObject originData = widget.placeholderData;
        if (originData == null) {
            return;
        }
        // Grid diffs are applied first; updateData then skips the gridDiff and gridData keys, so
        // changeCardData cannot replace the grid array as a whole.
        updateGridData(changeData, originData);
        updateData(changeData, originData);
        //更新数据
        FoundationProvider instance = FoundationProvider.getInstance(instanceName);
        // The widget passed here already holds the updated placeholderData.
        instance.getWidgetDataManager().asyncUpdateData(widget);
        //重新渲染
        JSONObject placeholderData = new JSONObject();
        placeholderData.putAll(originData);
        if (widget.spmInfo != null) {
            placeholderData.putAll(widget.spmInfo);
        }
        DataBindService.getInstance().bindData(view.getContext(), null, rootView, placeholderData);
    }

    @Override
    public void changeViewData(JSONObject changeData) {
        if (changeData == null || changeData.isEmpty() || viewModel == null) {
            return;
        }
        // Holds the placeholder bindings removed below, keyed by property, so that they can be
        // restored after binding.
        Map<Object, String> mappingData = new HashMap<Object, String>();
        for (String key : changeData.keySet()) {
            try {
                String value = changeData.getString(key);
                // Empty values are skipped, and every value is applied in its string form.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                Object setters = FieldSetter.getSetter(key, viewModel.getClass());
                FieldSetter.setField(viewModel, setters, changeData.getString(key));
                //根据setter匹配data,以data覆盖viewModel,并清除
                Set<Object> propertiesOwned = viewModel.placeholderData.keySet();
                for (Object property : propertiesOwned) {
                    String placeholderValue = viewModel.placeholderData.get(property);
                    // Removes the placeholder bindings that target the same field as this setter,
                    // so the rebind below does not overwrite the literal value just set.
                    if (FieldSetter.isSetterSame(setters, property)) {
                        mappingData.put(property, placeholderValue);
                        viewModel.placeholderData.remove(property);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // A grid item uses its own tagged data; any other view falls back to the widget's
        // placeholder and spm data merged as in render.
        JSONObject dataSource = (JSONObject) view.getTag(R.id.grid_item_dynamic_data);
        if (dataSource == null) {
            Widget widget = (Widget) rootView.getTag(R.id.render_widget_data);
            dataSource = new JSONObject();
            if (widget.placeholderData != null) {
                dataSource.putAll(widget.placeholderData);
            }
            if (widget.spmInfo != null) {
                dataSource.putAll(widget.spmInfo);
            }
        }
        DataBindService.getInstance().bindData(view.getContext(), (ViewGroup) view.getParent(), view, dataSource);
        // Restores the removed bindings, so later card-level rebinds drive these fields from
        // placeholders again.
        viewModel.placeholderData.putAll(mappingData);
    }


    /**
     * 更新子组件数据
     */
    private void updateData(JSONObject changeData, JSONObject data) {
        // Dotted keys go through JsonUtil.setValueByPath as strings, while plain keys keep their
        // type; for example, {"title":"Hi","info.count":3} puts "Hi" under title and passes the
        // path info.count the string "3".
        if (changeData == null || data == null) {
            return;
        }
        for (String key : changeData.keySet()) {
            if (TextUtils.equals(key, KEY_SUB_VIEW_DATA) || TextUtils.equals(key, KEY_DATA_GRID_DIFF)) {
                continue;
            } else if (key.contains(".")) {
                JsonUtil.setValueByPath(key, changeData.getString(key), data);
            } else {
                data.put(key, changeData.get(key));
            }
        }
    }

    /**
     * Key in the change data for a diff against the grid array: an object with a primaryKey name
     * and a data array of partial items.
     */
    private static final String KEY_DATA_GRID_DIFF = "gridDiff";
    /**
     * Key of the grid array inside the widget's placeholder data.
     */
    private static final String KEY_SUB_VIEW_DATA = "gridData";

    private void updateGridData(JSONObject changeData, JSONObject data) {
        // Runs only when the change data carries gridDiff and the stored data already has
        // gridData.
        if (!changeData.containsKey(KEY_DATA_GRID_DIFF) || !data.containsKey(KEY_SUB_VIEW_DATA)) {
            return;
        }
        JSONArray oldGridData = data.getJSONArray(KEY_SUB_VIEW_DATA);
        JSONObject gridDiff = changeData.getJSONObject(KEY_DATA_GRID_DIFF);
        String primaryKey = gridDiff.getString("primaryKey");
        JSONArray dataDiff = gridDiff.getJSONArray("data");
        // Returns without changes when the primary key is empty or the stored grid is missing or
        // empty.
        if (TextUtils.isEmpty(primaryKey) || oldGridData == null || oldGridData.isEmpty() || gridDiff.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataDiff.size(); i++) {
            JSONObject objectDiff = dataDiff.getJSONObject(i);
            // Items are matched by the string form of the primary key, so for key "id" the diff
            // {"id":2,"name":"B"} updates the stored item whose id is "2" or 2. A diff with no
            // matching item is ignored.
            String value = objectDiff.getString(primaryKey);
            for (int j = 0; j < oldGridData.size(); j++) {
                JSONObject oldData = oldGridData.getJSONObject(j);
                if (TextUtils.equals(value, oldData.getString(primaryKey))) {
                    // Only the first matching item is updated, through updateData, so dotted paths
                    // also work inside grid items.
                    updateData(objectDiff, oldData);
                    break;
                }
            }
        }
    }
}
