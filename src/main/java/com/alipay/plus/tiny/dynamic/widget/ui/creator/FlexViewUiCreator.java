/*
 * Builds a flex-layout container and fills it by asking the create service to build each child
 * model, so nested containers recurse through the service and each child gets its tags and
 * listeners from its own creator.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportFlexLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;

import java.util.List;

/**
 * Creator for flex layouts
 *
 */
public class FlexViewUiCreator extends BaseUiCreator<FlexViewModel> {

    @Override
    protected View internalCreate(UiCreateService createService, Context context, FlexViewModel flexViewModel, String instanceName, IActionHandler actionHandler) throws Exception {
        ViewGroup view = new HwRatioSupportFlexLayout(context);

        // Unlike the absolute creator, the views list is used without a null check, so a model
        // must carry a list, possibly empty.
        List<BaseViewModel> templateList = flexViewModel.views;
        for (BaseViewModel viewModel : templateList) {
            View child = createService.create(context, viewModel, instanceName, actionHandler);
            view.addView(child);
        }

        return view;
    }
}
