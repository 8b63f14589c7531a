/*
 * Creates a bare line view for a line model; tagging and click handling come from the base
 * creator, and the model itself goes unused here.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwLine;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;

/**
 *
 * LineView creator
 *
 */
public class LineViewUiCreator extends BaseUiCreator<LineViewModel> {

    @Override
    protected View internalCreate(UiCreateService createService, Context context, LineViewModel lineViewModel, String instanceName, IActionHandler actionHandler) {
        return new HwLine(context);
    }
}
