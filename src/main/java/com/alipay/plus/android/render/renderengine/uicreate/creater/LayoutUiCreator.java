/*
 * Builds a container view and fills it by creating each child model through UiCreateService, so
 * nested layouts become nested view groups.
 */
package com.alipay.plus.android.render.renderengine.uicreate.creater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;
import com.alipay.plus.android.render.renderengine.model.view.LayoutModel;
import com.alipay.plus.android.render.renderengine.uicreate.UiCreateService;
import com.alipay.plus.android.render.renderengine.widget.HwRatioSupportLayoutView;

/**
 * 布局创建器
 */
public class LayoutUiCreator extends BaseUiCreator<LayoutModel> {

    @Override
    protected View internalCreate(UiCreateService uiCreateService, Context context, LayoutModel viewModel, ActionHandler actionHandler) throws Exception {
        ViewGroup layout = new HwRatioSupportLayoutView(context);

        // 遍历创建子控件并加入到 parent
        for (BaseViewModel childViewModel : viewModel.viewList) {
            // Each child shares the parent's action handler, and children are added in viewList
            // order.
            View childView = uiCreateService.create(context, childViewModel, actionHandler);
            layout.addView(childView);
        }

        // Container fields such as type, alignment and divider are not read here.
        return layout;
    }
}
