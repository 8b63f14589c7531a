package com.alipay.plus.android.render.renderengine.uicreate;

import android.content.Context;
import android.view.View;

import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;

/**
 * View 创建器接口
 */
public interface IUiCreator<T extends BaseViewModel> {

    /**
     * 创建 View
     */
    View create(UiCreateService uiCreateService, Context context, T viewModel, ActionHandler actionHandler) throws Exception;
}
