/*
 * Creates a ratio-aware image view that stretches its image to fill its bounds, ignoring aspect
 * ratio, and starts hidden; the base creator adds tags and click handling.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportImageView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;

/**
 * Creator for images
 *
 */
public class ImageViewUiCreator extends BaseUiCreator<ImageViewModel> {

    /**
     * Create imageView
     *
     * @param createService
     * @param context
     * @param imageViewModel
     * @param instanceName
     * @param actionHandler
     * @return
     * @throws Exception
     */
    @Override
    protected View internalCreate(UiCreateService createService, Context context, ImageViewModel imageViewModel, String instanceName, IActionHandler actionHandler) throws Exception {
        ImageView view = new HwRatioSupportImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Starting as GONE means the view takes no layout space until something else makes it
        // visible.
        view.setVisibility(View.GONE);
        return view;
    }
}
