/*
 * Base activity giving subclasses a typed view lookup and short toasts built from either text or a
 * string resource.
 */
package com.alipay.iap.android.common.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * 其它 Activity 的根节点，用于提供一些通用的属性或方法
 */
public class BaseActivity extends Activity {

    public BaseActivity getContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // only where the caller assigns the result.
        return (T) findViewById(viewId);
    }

    public void showToast(CharSequence msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int atomMsg) {
        showToast(getString(atomMsg));
    }
}
