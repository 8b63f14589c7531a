/*
 * Creates a ratio-aware text view that cuts overflowing text with an ellipsis at the end and
 * starts hidden; tags and click handling come from the base creator.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportTextView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;

/**
 * Creator for text views
 *
 */
public class TextViewUiCreator extends BaseUiCreator<TextViewModel> {

    @Override
    protected View internalCreate(UiCreateService createService, Context context, TextViewModel textViewModel, String instanceName, IActionHandler actionHandler) throws Exception {
        HwRatioSupportTextView view = new HwRatioSupportTextView(context);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // GONE keeps the view out of layout until something makes it visible.
        view.setVisibility(View.GONE);
        return view;
    }
}
