/*
 * Creates a view from a view model and a model type string, given the UI creation service and an
 * action handler; creation may throw any exception.
 */
package com.alipay.plus.tiny.dynamic.widget.api.ui;

import android.content.Context;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

public interface IUiCreator<T extends BaseViewModel> {
    public View create(UiCreateService uiCreateService, Context context, T viewModel, String modelType, IActionHandler actionHandler) throws Exception;
}
