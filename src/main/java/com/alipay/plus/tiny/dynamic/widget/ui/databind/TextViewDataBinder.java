/*
 * Binds a text model onto a TextView after the shared properties: size in pixels, color, text,
 * spacing, line limit, gravity and optional padding.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/**
 * Text view data bind.
 */
public class TextViewDataBinder extends BaseViewDataBinder<TextViewModel, TextView> {

    // bind data.
    private void bindData(TextView view, TextViewModel viewModel) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.getSize(view.getContext(), viewModel.textFontSize));
        view.setTextColor(viewModel.textFontColor);
        view.setText(TextUtils.isEmpty(viewModel.text) ? "" : viewModel.text);
        // Min lines is reset to 0 on each bind, so any earlier minimum is dropped.
        view.setMinLines(0);
        // Zero letter spacing and a non-positive line-spacing multiplier are skipped, so the view
        // keeps the values it already had.
        if (viewModel.letterSpacingPercent != 0) {
            view.setLetterSpacing(viewModel.letterSpacingPercent);
        }
        if (viewModel.lineSpacingMultiple > 0) {
            view.setLineSpacing(0, viewModel.lineSpacingMultiple);
        }
        // A lines value of 0 means no limit, mapped to Integer.MAX_VALUE.
        view.setMaxLines(viewModel.lines == 0 ? Integer.MAX_VALUE : viewModel.lines);
        // textAlignment goes straight to setGravity, so it must hold Gravity flags.
        view.setGravity(viewModel.textAlignment);
        // Padding applies only with exactly four entries, taken in setPadding's left, top, right,
        // bottom order, each converted by getSize.
        if (viewModel.padding != null && viewModel.padding.length == 4) {
            view.setPadding(
                    ViewUtil.getSize(view.getContext(), viewModel.padding[0]),
                    ViewUtil.getSize(view.getContext(), viewModel.padding[1]),
                    ViewUtil.getSize(view.getContext(), viewModel.padding[2]),
                    ViewUtil.getSize(view.getContext(), viewModel.padding[3]));
        }
    }

    @Override
    public void bind(Context context, TextView view, TextViewModel viewModel, JSONObject data) {
        super.bind(context, view, viewModel, data);
        bindData(view, viewModel);
    }
}
