/*
 * Creates the text element as an HwRatioSupportTextView that truncates overflowing text with a
 * trailing ellipsis; the model's text and style fields are not read here.
 */
package com.alipay.plus.android.render.renderengine.uicreate.creater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.renderengine.model.view.TextViewModel;
import com.alipay.plus.android.render.renderengine.uicreate.UiCreateService;
import com.alipay.plus.android.render.renderengine.widget.HwRatioSupportTextView;

/**
 * 文本创建器
 */
public class TextViewUiCreator extends BaseUiCreator<TextViewModel> {

    @Override
    protected View internalCreate(UiCreateService uiCreateService, Context context, TextViewModel viewModel, ActionHandler actionHandler) throws Exception{
        // 超出显示省略号
        TextView textView = new HwRatioSupportTextView(context);
        // TruncateAt.END keeps the start of the text and puts the ellipsis at the end once the
        // text exceeds the available lines.
        textView.setEllipsize(TextUtils.TruncateAt.END);

        return textView;
    }
}
