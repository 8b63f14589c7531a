/*
 * Builds a ratio-aware grid view and stores on it, under view tags, a map of item templates keyed
 * by item type together with the action handler. Each template model is also passed once through
 * the create service, and the resulting view gets layout params sized from the model's width and
 * height.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportGridView;
import com.google.android.flexbox.FlexboxLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creator for grids
 *
 */
public class GridUiCreator extends BaseUiCreator<GridViewModel> {

    /**
     * Set layoutParams for created view
     * @param context
     * @param originParams
     * @param baseViewModel
     * @param view
     */
    private void setLayoutParams(Context context, ViewGroup.LayoutParams originParams, BaseViewModel baseViewModel, View view) {
        // Without existing params a FlexboxLayout params object is made; otherwise the existing
        // object keeps its type and only width and height are overwritten, both converted by
        // ViewUtil.getSize.
        if (originParams == null) {
            originParams = new FlexboxLayout.LayoutParams(ViewUtil.getSize(context, baseViewModel.width), ViewUtil.getSize(context, baseViewModel.height));
        } else {
            originParams.width = ViewUtil.getSize(context, baseViewModel.width);
            originParams.height = ViewUtil.getSize(context, baseViewModel.height);
        }
        view.setLayoutParams(originParams);
    }

    @Override
    protected View internalCreate(UiCreateService createService, Context context, GridViewModel gridViewModel, String instanceName, IActionHandler actionHandler) throws Exception {
        HwRatioSupportGridView view = new HwRatioSupportGridView(context);

        Map<String, BaseViewModel> gridTemplateModels = new HashMap<>();
        List<BaseViewModel> gridTemplates = gridViewModel.itemTemplates;
        for (BaseViewModel gridTemplate : gridTemplates) {
            // templates are keyed by item type, falling back to "default"
            gridTemplateModels.put(TextUtils.isEmpty(gridTemplate.layout.get("itemType")) ? "default" : gridTemplate.layout.get("itemType"), gridTemplate);
            View child = createService.create(context, gridTemplate, instanceName, actionHandler);
            setLayoutParams(context, child.getLayoutParams(), gridTemplate, child);
            child.setTag(R.id.render_view_model, gridTemplate);
        }
        view.setTag(R.id.grid_templates, gridTemplateModels);
        // The grid carries the handler itself, so it can be read from the grid view's tags.
        view.setTag(R.id.render_action_handler, actionHandler);
        return view;
    }
}
