/*
 * Creates a bare ratio-aware button for a button model; the model, handler and instance name go
 * unused here, and the base creator adds tags and click handling.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportButton;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;

/**
 * Creator for buttons
 *
 */
public class ButtonUiCreator extends BaseUiCreator<ButtonViewModel> {

    @Override
    protected View internalCreate(UiCreateService createService, Context context, ButtonViewModel buttonViewModel, String instanceName, IActionHandler actionHandler) throws Exception {
        return new HwRatioSupportButton(context);
    }
}
