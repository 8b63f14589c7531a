package com.alipay.plus.tiny.dynamic.widget.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.FontType;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportButton;
import com.alipay.plus.tiny.dynamic.widget.ui.component.IHwRatioSupportView;

/**
 * The widget engine's view helpers, written from their callers: sizes in dp, the instance a view
 * was created for (the instance_name tag BaseUiCreator sets), and the image, background, ratio and
 * typeface settings that go through that instance's services.
 */
public class ViewUtil {

    private static long lastClickTime;

    /** dp to px; zero and negative sizes (MATCH_PARENT, WRAP_CONTENT) pass unchanged. */
    public static int getSize(Context context, int size) {
        if (size <= 0) {
            return size;
        }
        return dp2px(context, size);
    }

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A click within 500 ms of the last accepted one is a fast click. */
    public static boolean isFastClick() {
        synchronized (ViewUtil.class) {
            long now = System.currentTimeMillis();
            if (now - lastClickTime < 500) {
                return true;
            }
            lastClickTime = now;
            return false;
        }
    }

    public static boolean isHorizontal(String orientation) {
        return "horizontal".equalsIgnoreCase(orientation);
    }

    /** The instance name of the view or of the nearest parent that carries one. */
    public static String getInstanceName(View view) {
        View current = view;
        while (current != null) {
            Object name = current.getTag(R.id.instance_name);
            if (name instanceof String) {
                return (String) name;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private static FoundationProvider provider(View view) {
        return FoundationProvider.getInstance(getInstanceName(view));
    }

    /** Loads the image at the view's size, once it has one. */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        loadImage(context, imageUrl, imageView, imageView.getWidth(), imageView.getHeight());
    }

    public static void loadImage(final Context context, final String imageUrl, final ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            provider(imageView).getImageLoaderService().loadImage(context, imageUrl, imageView, width, height);
            return;
        }
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (v.getWidth() > 0 && v.getHeight() > 0) {
                    v.removeOnLayoutChangeListener(this);
                    provider(v).getImageLoaderService().loadImage(context, imageUrl, imageView, v.getWidth(), v.getHeight());
                }
            }
        });
    }

    /**
     * A "#" background is a colour (rounded by the corners: top-left, top-right, bottom-right,
     * bottom-left, in dp); any other non-empty one is an image url that the instance's image
     * loader draws once the view has a size.
     */
    public static void setBackground(View view, String background, int[] corner) {
        if (TextUtils.isEmpty(background)) {
            return;
        }
        final Context context = view.getContext();
        final int[] radii = new int[4];
        if (corner != null) {
            for (int i = 0; i < 4 && i < corner.length; i++) {
                radii[i] = getSize(context, corner[i]);
            }
        }
        if (background.startsWith("#")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(ParseUtil.parseColor(background));
            drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]});
            view.setBackground(drawable);
            return;
        }
        final String url = background;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            provider(view).getImageLoaderService().loadBackground(context, url, view, radii);
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (v.getWidth() > 0 && v.getHeight() > 0) {
                    v.removeOnLayoutChangeListener(this);
                    provider(v).getImageLoaderService().loadBackground(context, url, v, radii);
                }
            }
        });
    }

    /**
     * Gives a ratio view its height/width ratio when one of its sides is left free (not
     * MATCH_PARENT and not a fixed size), but not when both are WRAP_CONTENT or both 0.
     */
    public static void setHwRatio(View view, int width, int height, float ratio) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        boolean widthFree = width != ViewGroup.LayoutParams.MATCH_PARENT && width <= 0;
        boolean heightFree = height != ViewGroup.LayoutParams.MATCH_PARENT && height <= 0;
        boolean bothWrap = width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean bothZero = width == 0 && height == 0;
        if ((widthFree || heightFree) && !bothWrap && !bothZero && view instanceof IHwRatioSupportView) {
            ((IHwRatioSupportView) view).setHeightWidthRatio(ratio);
        }
    }

    /** The instance's font of that name, else the weight it names. */
    public static void setTypeface(TextView view, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Typeface custom = provider(view).getFontService().getFont(name);
        if (custom != null) {
            view.setTypeface(custom);
        } else {
            view.setTypeface(null, styleOf(name));
        }
    }

    public static void setupTypefaceForView(View view, String name) {
        if (view instanceof TextView) {
            setTypeface((TextView) view, name);
        } else if (view instanceof HwRatioSupportButton && !TextUtils.isEmpty(name)) {
            ((HwRatioSupportButton) view).setTypeface(styleOf(name));
        }
    }

    private static int styleOf(String name) {
        return FontType.FONT_TYPE_BOLD.equals(name) ? Typeface.BOLD : Typeface.NORMAL;
    }

    /** The width of the view's text at its text size, with its padding. */
    public static int measureText(TextView view) {
        CharSequence text = view.getText();
        float width = text == null ? 0 : view.getPaint().measureText(text.toString());
        return (int) Math.ceil(width) + view.getPaddingLeft() + view.getPaddingRight();
    }

    /** The largest text size (px, at most maxSize) at which the view's text fits in the width. */
    public static int getTextSize(int width, TextView view, int maxSize) {
        CharSequence text = view.getText();
        if (text == null || text.length() == 0 || width <= 0) {
            return maxSize;
        }
        int available = width - view.getPaddingLeft() - view.getPaddingRight();
        TextPaint paint = new TextPaint(view.getPaint());
        int size = maxSize;
        while (size > 1) {
            paint.setTextSize(size);
            if (paint.measureText(text.toString()) <= available) {
                break;
            }
            size--;
        }
        return size;
    }
}
