/*
 * Contract for applying a view model and its dynamic data to one view, typed by model and view
 * class so each binder works on its own pair.
 */
package com.alipay.plus.android.render.renderengine.databind;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;

public interface IDataBinder<T extends BaseViewModel, V extends View> {
    void bind(@NonNull Context context, @NonNull V view, @NonNull T viewModel, @NonNull JSONObject dynamicData);
}
