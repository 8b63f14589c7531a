/*
 * View helpers for the render engine: screen width and dp conversion, click debouncing through one
 * shared timestamp, and background, divider and height-to-width ratio setup. Image and background
 * loads need the view's pixel size. When that size is not yet known, they register a layout
 * listener that waits for a positive size, starts the load through ImageLoader and then removes
 * itself.
 */
package com.alipay.plus.android.render.renderengine.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.render.renderengine.DefaultRenderEngine;
import com.alipay.plus.android.render.renderengine.model.view.LayoutModel;
import com.alipay.plus.android.render.renderengine.widget.IHwRatioSupportView;

public class ViewUtil {
    private final static String TAG = DefaultRenderEngine.TAG;

    private static long lastClickTime;

    /**
     * A square whose side is width in raw pixels, not dp, filled with color; LinearLayout uses its
     * intrinsic size as the divider thickness.
     */
    private static Drawable getDividerDrawable(int width, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setSize(width, width);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Falls back to the default display, then to a fixed 800 pixels when both report no width.
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth > 0) {
            return screenWidth;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null && windowManager.getDefaultDisplay() != null) {
            int width = windowManager.getDefaultDisplay().getWidth();
            if (width > 0) {
                return width;
            }
        }
        return 800;
    }

    /**
     * Non-positive values come back unchanged, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep
     * their meaning. Positive dp values become pixels truncated by the cast, so 10 at density 2.0
     * gives 20.
     */
    public static int getSize(Context context, int size){
        if (size <= 0) {
            return size;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }

    /**
     * A click within 500 ms of the last accepted click returns true. Rejected clicks do not move
     * lastClickTime, so the window runs from the last accepted click. The timestamp is shared by
     * every caller, and the class lock keeps the check and the update together.
     */
    public static boolean isFastClick() {
        synchronized (ViewUtil.class) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime < 500) {
                return true;
            }
            lastClickTime = currentTimeMillis;
            return false;
        }
    }

    public static void loadImage(Context context, String imageUrl, String defaultUrl, ImageView imageView) {
        int imageWidth = imageView.getWidth();
        int imageHeight = imageView.getHeight();

        if(imageWidth > 0 && imageHeight > 0){
            ImageLoader.getInstance().loadImage(context, imageUrl, defaultUrl, imageView, imageWidth, imageHeight);
        }

        else {
            imageView.addOnLayoutChangeListener(new ImageLoadLayoutListener(context,imageView,imageUrl,defaultUrl));
        }
    }

    /**
     * Holds the view and context until a layout with a positive size arrives, and stays registered
     * through any zero-size layouts before that.
     */
    public static class ImageLoadLayoutListener implements View.OnLayoutChangeListener {
        private ImageView imageView;
        private Context context;
        private String imageUrl;
        private String defaultUrl;

        public ImageLoadLayoutListener(Context context, ImageView imageView,String imageUrl,String defaultUrl){
            this.imageView = imageView;
            this.context = context;
            this.imageUrl = imageUrl;
            this.defaultUrl = defaultUrl;
        }
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int imageWidth = v.getWidth();
            int imageHeight = v.getHeight();

            if(imageWidth > 0 && imageHeight > 0){
                ImageLoader.getInstance().loadImage(context, imageUrl, defaultUrl , imageView, imageWidth, imageHeight);
                v.removeOnLayoutChangeListener(this);
            }

        }
    }

    public static void setBackground(View view, String background, int radius, int strokeWidth, String strokeColor) {
        Context context = view.getContext();
        if (context == null || TextUtils.isEmpty(background)) {
            return;
        }
        if (background.startsWith("#")) {
            // A plain colour is used when there is no radius and no usable stroke. strokeColor is
            // only read when strokeWidth is positive, so it may be null otherwise. For example,
            // radius 4 with strokeWidth 0 gives a drawable with 4 dp corners and no border.
            if (radius <= 0 && (strokeWidth <= 0 || !strokeColor.startsWith("#"))) {
                view.setBackgroundColor(ParseUtil.parseColor(background));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(ParseUtil.parseColor(background));
                if (radius > 0) {
                    gradientDrawable.setCornerRadius(getSize(context, radius));
                }
                if (strokeWidth > 0 && strokeColor.startsWith("#")) {
                    gradientDrawable.setStroke(getSize(context, strokeWidth), ParseUtil.parseColor(strokeColor));
                }
                view.setBackground(gradientDrawable);
            }
        } else if (background.startsWith("http")) {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                ImageLoader.getInstance().loadBackground(context, background, view);
            } else {
                view.addOnLayoutChangeListener(new SetBackgroundLayoutListener(view, background));
            }
        }
    }

    public static class SetBackgroundLayoutListener implements View.OnLayoutChangeListener {
        private Context context;
        private String background;

        public SetBackgroundLayoutListener(View view, String backgound){
            this.context = view.getContext();
            this.background = backgound;
        }
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int imageWidth = v.getWidth();
            int imageHeight = v.getHeight();

            if(imageWidth > 0 && imageHeight > 0){
                ImageLoader.getInstance().loadBackground(context, background, v);
                v.removeOnLayoutChangeListener(this);
            }
        }
    }

    public static void setDivider(Context context, LinearLayout layout, LayoutModel.Divider divider) {
        if (layout == null) return;

        // A null divider clears the drawable and padding but leaves the current showDividers mode;
        // below, margin is converted from dp while size goes to getDividerDrawable as raw pixels.
        if (divider == null || context == null) {
            layout.setDividerPadding(0);
            layout.setDividerDrawable(null);
            return;
        }

        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerPadding(getSize(context, divider.margin));
        layout.setDividerDrawable(getDividerDrawable(divider.size, divider.color));
    }

    public static void setHwRatio(View view, int width, int height, float ratio) {
        if (view == null) {
            return;
        } else if (view.getLayoutParams() == null) {
            return;
        } else {
            LoggerWrapper.d(TAG, "setHwRatio " + view + " invoked.");

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // the ratio applies only when at least one side is not fixed, but not when both are wrap_content or both are 0
            boolean widthNotFixed = width != ViewGroup.LayoutParams.MATCH_PARENT && width <= 0;
            boolean heightNotFixed = height != ViewGroup.LayoutParams.MATCH_PARENT && height <= 0;
            boolean bothWrapContent = width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean bothZero = width == 0 && height == 0;

            // With width MATCH_PARENT (-1) and height WRAP_CONTENT (-2), heightNotFixed is true
            // and neither exclusion holds, so the ratio is applied. With width 100 and height 200,
            // both sides are fixed and the call is only logged. Views that do not implement
            // IHwRatioSupportView are left unchanged.
            if ((widthNotFixed || heightNotFixed) && !bothWrapContent && !bothZero) {
                if (view instanceof IHwRatioSupportView) {
                    ((IHwRatioSupportView) view).setHeightWidthRatio(ratio);
                }
            } else {
                LoggerWrapper.d(TAG, "width: " + width + ", height: " + height + " is invalid. Can NOT set hwRatio.");
            }
        }
    }

    /**
     * Works like the four-argument loadImage except that the caller supplies the size; a
     * non-positive size defers to a listener that measures the view itself.
     */
    public static void loadImage(Context context, String imageUrl, String defaultUrl, ImageView imageView, int imageWidth, int imageHeight) {
        if(imageWidth > 0 && imageHeight > 0){
            ImageLoader.getInstance().loadImage(context, imageUrl, defaultUrl, imageView, imageWidth, imageHeight);
        }

        else {
            imageView.addOnLayoutChangeListener(new ImageLoadLayoutListener(context,imageView,imageUrl,defaultUrl));
        }
    }


}
