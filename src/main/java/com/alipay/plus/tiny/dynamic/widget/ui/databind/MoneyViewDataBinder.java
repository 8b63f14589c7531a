/*
 * Binds a money model onto a HwRatioSupportMoneyView: after the shared properties, it sets color,
 * currency, current and original amounts, alignment, and a size and typeface for each of the
 * amount, currency and cent parts.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportMoneyView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;

public class MoneyViewDataBinder extends BaseViewDataBinder<MoneyViewModel, HwRatioSupportMoneyView> {

    // bind data.
    private void bindData(HwRatioSupportMoneyView view, MoneyViewModel viewModel) {
        view.setColor(viewModel.textFontColor);
        view.setCurrency(viewModel.currency);
        view.setAmount(viewModel.amount);
        view.setOriginalAmount(viewModel.originalAmount);
        // Horizontal alignment goes to the amount's own gravity, while vertical alignment becomes
        // the whole view's gravity.
        view.setAmountGravity(viewModel.horizontalAlignment);
        view.setGravity(viewModel.verticalAlignment);
        view.setAmountFont(viewModel.amountFontSize, viewModel.amountTypefaceName);
        view.setCurrencyFont(viewModel.currencyFontSize, viewModel.currencyTypefaceName);
        view.setAmountCentFont(viewModel.amountCentFontSize, viewModel.amountCentTypefaceName);
    }

    @Override
    public void bind(Context context, HwRatioSupportMoneyView view, MoneyViewModel viewModel, JSONObject data) {
        super.bind(context, view, viewModel, data);
        bindData(view, viewModel);
    }
}
