/*
 * Image model holding a URL and a ScaleType chosen from text through a fixed table, FIT_XY by
 * default.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class ImageViewModel extends BaseViewModel {

    private static final Map<String, ImageView.ScaleType> sStatusMapping = new HashMap<>();
    static {
        // The map keys are compared as written; "scaleAspectFit" maps to CENTER_INSIDE and
        // "scaleAspectFill" maps to CENTER_CROP.
        sStatusMapping.put("scaleToFill", ImageView.ScaleType.FIT_XY);
        sStatusMapping.put("scaleAspectFit", ImageView.ScaleType.CENTER_INSIDE);
        sStatusMapping.put("scaleAspectFill", ImageView.ScaleType.CENTER_CROP);
    }

    public String imageUrl;

    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    /**
     * Null or unrecognized text keeps the current scale type instead of resetting it, so the
     * FIT_XY default survives.
     */
    public void setScaleType(String scaleTypeText) {
        ImageView.ScaleType scaleTypeValue = sStatusMapping.get(scaleTypeText);
        if(scaleTypeValue != null) {
            scaleType = scaleTypeValue;
        }
    }
}
