/*
 * Binds text models onto a TextView: font size in dp, color, text, style, line count and gravity,
 * applied after the shared properties. Each attribute is set on every bind, so no value from an
 * earlier bind survives.
 */
package com.alipay.plus.android.render.renderengine.databind.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.render.renderengine.model.view.TextViewModel;

public class TextViewDataBinder extends BaseViewDataBinder<TextViewModel, TextView> {

    private void bindData(TextView textView, TextViewModel textViewModel) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textViewModel.textFontSize);
        textView.setTextColor(textViewModel.textFontColor);
        // A null or empty text shows as an empty string.
        textView.setText(TextUtils.isEmpty(textViewModel.text) ? "" : textViewModel.text);
        // Style names match without regard to case, so "bold" works; any other value, including
        // null, resets to normal.
        if ("BOLD".equalsIgnoreCase(textViewModel.textFontStyle)) {
            textView.setTypeface(null, Typeface.BOLD);
        } else if ("ITALIC".equalsIgnoreCase(textViewModel.textFontStyle)) {
            textView.setTypeface(null, Typeface.ITALIC);
        } else if ("BOLD_ITALIC".equalsIgnoreCase(textViewModel.textFontStyle)) {
            textView.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }

        // A positive count fixes the height to exactly that many lines; zero or less removes both
        // limits so the text can grow freely.
        if (textViewModel.lines > 0) {
            textView.setLines(textViewModel.lines);
        } else {
            textView.setMinLines(0);
            textView.setMaxLines(Integer.MAX_VALUE);
        }
        textView.setGravity(textViewModel.textAlignment);
    }

    @Override
    public void bind(Context context, @NonNull TextView textView, @NonNull TextViewModel textViewModel, @NonNull JSONObject dynamicData) {
        super.bind(context, textView, textViewModel, dynamicData);
        bindData(textView, textViewModel);
    }
}
