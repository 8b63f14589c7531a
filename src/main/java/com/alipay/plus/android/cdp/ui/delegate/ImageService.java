/*
 * Declares a hook that loads an image into an ImageView for a space code and reports success or
 * failure back by that same code.
 */
package com.alipay.plus.android.cdp.ui.delegate;

import android.content.Context;
import android.widget.ImageView;

public interface ImageService {
    void loadImage(Context context, String spaceCode, ImageView imageView, CallBack callBack);

    interface CallBack {
        void onSuccess(String spaceCode);

        void onFail(String spaceCode);
    }
}
