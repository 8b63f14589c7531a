/*
 * Renders a map marker icon as a bitmap: a stroked text label of up to two lines plus an optional
 * image, inflated from a layout, then measured, laid out and drawn off-screen. getIconWithString
 * substitutes the container's default marker drawable when the given image is missing or recycled.
 * The shorter overloads pass fixed defaults into the full method.
 */
package com.alibaba.ariver.commonability.map.app.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.app.core.BitmapPool;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.ui.drawable.CircleImageDrawable;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.zebra.utils.ZebraUtils;
import com.alibaba.ariver.zebra.widget.TextBox;

public class MarkerStrokeText {

    public static Bitmap getIconWithString(H5MapContainer mapContainer, String s, String color, Bitmap iconImg) {
        // A recycled bitmap can no longer be drawn, so it is replaced by the default marker
        // resource; without a container there is nowhere to load it from.
        if (iconImg == null || iconImg.isRecycled()) {
            if (mapContainer != null) {
                iconImg = mapContainer.resourceLoader.decodeResource(R.drawable.marker);
            } else {
                iconImg = null;
            }
        }
        // Defaults are text size 12, centred text and a white outline.
        return getIconWithString2(mapContainer, 12, Gravity.CENTER, s, color, "#FFFFFF", iconImg);
    }

    public static Bitmap getIconWithString2(H5MapContainer mapContainer, float textSize, int gravity, String s, String color, String lineColor, Bitmap iconImg) {
        return getIconWithString2(mapContainer, textSize, gravity, s, color, lineColor, iconImg, false);
    }

    public static Bitmap getIconWithString2(H5MapContainer mapContainer, float textSize, int gravity, String s, String color, String lineColor, Bitmap iconImg, boolean zoom) {
        Context context = mapContainer != null ? mapContainer.getContext() : null;
        // Returns null with no container or context, before any view is inflated.
        if (context == null) {
            RVLogger.w("RVMap:RVEmbedMapView", "iconFromView, context == null");
            return null;
        }

        if (TextUtils.isEmpty(color)) {
            color = "#33B276";
        }

        int tc = H5MapUtils.convertRGBAColor(color);
        int lineColorInt = H5MapUtils.convertRGBAColor(lineColor);

        View v = LayoutInflater.from(context).inflate(R.layout.marker_icon_from_view, null);
        TextBox strokeLabel = (TextBox) v.findViewById(R.id.icon_from_view_str);
        strokeLabel.setEllipsize(null);
        strokeLabel.setMaxLines(2);
        strokeLabel.setTextSize(textSize);
        strokeLabel.setText(s);
        strokeLabel.setGravity(gravity);
        strokeLabel.setTextColor(tc);
        strokeLabel.setStrokeWidth(8);
        strokeLabel.setStrokeColor(lineColorInt);

        ImageView icon = (ImageView) v.findViewById(R.id.icon_from_view_icon);

        // With zoom set, the image is wrapped in a circular drawable outlined in the text's stroke
        // colour; otherwise it is shown as is. Without a usable image the view is hidden.
        if (iconImg != null && !iconImg.isRecycled()) {
            icon.setVisibility(View.VISIBLE);
            if (zoom) {
                icon.setImageDrawable(new CircleImageDrawable(iconImg).setStrokeWidth(6).setStrokeColor(lineColorInt));
            } else {
                icon.setImageBitmap(iconImg);
            }
        } else {
            icon.setVisibility(View.GONE);
        }

        // Unspecified specs let the view take its natural size, and layout must follow measure so
        // the label has real bounds before ellipsizeEnd shortens the text to two lines.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        H5MapUtils.ellipsizeEnd(strokeLabel, s, 2);

        // In memory-optimised mode the bitmap is drawn through the shared BitmapPool.
        if (mapContainer.configController.isOptimizeMemory()) {
            return ZebraUtils.draw(v, BitmapPool.INSTANCE);
        } else {
            return ZebraUtils.draw(v);
        }
    }

}
