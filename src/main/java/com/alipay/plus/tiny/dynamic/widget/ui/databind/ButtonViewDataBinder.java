/*
 * Binds a button model onto a HwRatioSupportButton: text size, text, status, style with corners
 * and color, then the shared base properties.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportButton;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

public class ButtonViewDataBinder extends BaseViewDataBinder<ButtonViewModel, HwRatioSupportButton> {

    private void bindData(HwRatioSupportButton view, ButtonViewModel viewModel) {
        // The result of getSize is used as pixels, hence COMPLEX_UNIT_PX.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.getSize(view.getContext(), viewModel.textFontSize));
        view.setText(TextUtils.isEmpty(viewModel.text) ? "" : viewModel.text);
        view.setStatus(viewModel.status);
        view.setStyle(viewModel.style, viewModel.corner);

        // Zero counts as unset, so the button keeps its current text color.
        if (viewModel.textFontColor != 0) {
            view.setTextColor(viewModel.textFontColor);
        }
    }

    @Override
    public void bind(Context context, HwRatioSupportButton view, ButtonViewModel viewModel, JSONObject data) {
        // Button properties go first and super.bind last, so the common background is applied
        // after setStyle.
        bindData(view, viewModel);
        super.bind(context, view, viewModel, data);
    }
}
