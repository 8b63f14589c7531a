/*
 * Creates a ratio-aware money view that starts as GONE, taking no layout space until shown; tags
 * and click handling come from the base creator.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportMoneyView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;

/**
 * Creator for money views
 *
 */
public class MoneyViewUiCreator extends BaseUiCreator<MoneyViewModel> {

    @Override
    protected View internalCreate(UiCreateService createService, Context context, MoneyViewModel moneyViewModel, String instanceName, IActionHandler actionHandler) throws Exception {
        View view = new HwRatioSupportMoneyView(context);
        view.setVisibility(View.GONE);
        return view;
    }
}
