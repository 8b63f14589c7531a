/*
 * Builds a relative-layout container for an absolute view model and fills it by asking the shared
 * create service to build each child model in list order, so nested containers recurse back
 * through the service.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportRelativeLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

import java.util.List;

/**
 * Creator for absolute layouts
 *
 */
public class AbsoluteUiCreator extends BaseUiCreator<AbsoluteViewModel> {

    @Override
    protected View internalCreate(UiCreateService service, Context context, AbsoluteViewModel absoluteViewModel, String instanceName, IActionHandler actionHandler) throws Exception {
        ViewGroup view = new HwRatioSupportRelativeLayout(context);

        List<BaseViewModel> templateList = absoluteViewModel.views;
        // A model without a views list yields an empty container rather than failing.
        if (templateList != null) {
            for (BaseViewModel viewModel : templateList) {
                View child = service.create(context, viewModel, instanceName, actionHandler);
                // Children are added in list order, so later children draw above earlier ones.
                view.addView(child);
            }
        }

        return view;
    }
}
