/*
 * Builds a single-line button from a text view and a spinning loading image placed side by side in
 * a horizontal LinearLayout, optionally held to a height/width ratio. setStatus chooses among
 * three states: disabled, loading and normal. It shows or hides the two children and toggles the
 * enabled state. setStyle installs a state-list background with a blue fill or outline when
 * enabled and a grey fill otherwise. setTextColor records the enabled-state text colour, which
 * setStatus restores when it leaves the disabled state.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.ui.component.drawable.RoundedDrawable;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/**
 * 支持指定宽高比的Button
 *
 * 支持三种状态：
 * 1. 正常状态
 * 2. 无效状态-disabled
 * 3. loading状态
 *
 * 成员：
 * 1. TextView
 * 2. ImageView（loading）
 */
public class HwRatioSupportButton extends LinearLayout implements IHwRatioSupportView {
    public static final String STYLE_PURE = "pure";
    public static final String STYLE_BORDER = "border";

    /**
     * Passed to RatioSizeUtil.processSize on every measure; it keeps this start value until
     * setHeightWidthRatio is called.
     */
    private float mRatio = -1f;

    private TextView mTextView;
    private ImageView mLoadingView;
    private ObjectAnimator objectAnimator;

    /**
     * Text colour for the enabled state; the disabled state always shows white text and restores
     * this value on returning to normal.
     */
    private int textColor = Color.WHITE;

    private final int primaryColor = Color.parseColor("#1677FF");

    public HwRatioSupportButton(Context context) {
        super(context);
        create(context);
    }

    public HwRatioSupportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        create(context);
    }

    public HwRatioSupportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create(context);
    }

    private void create(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTextView = new TextView(context);
        // The text fills the button, so while it is visible it takes the space; the loading icon
        // is shown only in the loading state, when the text is GONE.
        addView(mTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setMaxLines(1);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);

        mLoadingView = new ImageView(context);
        mLoadingView.setVisibility(GONE);
        mLoadingView.setImageResource(R.drawable.loading_pure);
        int size = ViewUtil.getSize(context, 30);
        addView(mLoadingView, new LinearLayout.LayoutParams(size, size));
        // Spins the loading icon one full turn per second at constant speed, repeating until
        // hideLoading ends it.
        objectAnimator = ObjectAnimator.ofFloat(mLoadingView, "rotation",
                0, 360);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
    }

    private void hideLoading() {
        mLoadingView.setVisibility(GONE);
        objectAnimator.end();
    }

    private void showLoading() {
        mLoadingView.setVisibility(VISIBLE);
        objectAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // processSize turns the ratio and both incoming specs into new width and height specs, and
        // those replace the parent's specs for the normal LinearLayout measure.
        int[] ret = RatioSizeUtil.processSize(mRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(ret[0], ret[1]);
    }

    @Override
    public void setHeightWidthRatio(float value) {
        mRatio = value;
        requestLayout();
    }

    public void setMaxLines(int lines) {
        mTextView.setMaxLines(lines);
    }

    public void setStatus(int status) {
        //status：1-disabled 2-loading 其他-default
        if (status == 1) {
            hideLoading();
            mTextView.setVisibility(VISIBLE);
            mTextView.setTextColor(Color.WHITE);
            setEnabled(false);
        } else if (status == 2) {
            showLoading();
            mTextView.setVisibility(GONE);
        } else {
            hideLoading();
            mTextView.setVisibility(VISIBLE);
            // The normal state restores the colour last given to setTextColor, including any set
            // while disabled.
            mTextView.setTextColor(textColor);
            setEnabled(true);
        }
    }

    public void setStyle(String style, int[] radius) {
        // Unknown or empty styles leave the current background untouched.
        if (TextUtils.isEmpty(style) || !(style.equals(STYLE_PURE) || style.equals(STYLE_BORDER))) {
            return;
        }
        RoundedDrawable d1 = new RoundedDrawable();
        float[] radiusArray;
        // Radii are converted with ViewUtil.getSize; the third and fourth input entries go into
        // the drawable's radius array in swapped order. Any array without exactly four entries
        // gives square corners.
        if (radius != null && radius.length == 4) {
            float radius1 = ViewUtil.getSize(getContext(), radius[0]);
            float radius2 = ViewUtil.getSize(getContext(), radius[1]);
            float radius3 = ViewUtil.getSize(getContext(), radius[3]);
            float radius4 = ViewUtil.getSize(getContext(), radius[2]);
            radiusArray = new float[]{radius1, radius2, radius3, radius4};
        } else {
            radiusArray = new float[]{0f, 0f, 0f, 0f};
        }
        d1.setRadius(radiusArray);

        switch (style) {
            case STYLE_PURE:
                d1.setColor(primaryColor);
                setTextColor(Color.WHITE);
                break;
            case STYLE_BORDER:
                d1.setPaintStyle(Paint.Style.STROKE);
                d1.setColor(primaryColor);
                setTextColor(primaryColor);
                mLoadingView.setImageResource(R.drawable.loading_border);
                break;
        }

        // Background for every state other than enabled: a grey fill with the same corner radii.
        RoundedDrawable drawable = new RoundedDrawable();
        drawable.setRadius(radiusArray);
        drawable.setColor(ParseUtil.parseColor("#CCCCCC"));

        StateListDrawable backgrounds = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the enabled entry must come
        // before the empty set, which matches any state.
        backgrounds.addState(new int[]{android.R.attr.state_enabled}, d1);
        backgrounds.addState(new int[]{}, drawable);
        setBackground(backgrounds);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * While disabled, only the stored colour changes; the white disabled text stays until
     * setStatus restores the normal state.
     */
    public void setTextColor(int color) {
        textColor = color;
        if (isEnabled()) {
            mTextView.setTextColor(color);
        }
    }

    public void setTextSize(int u, float fontSize) {
        mTextView.setTextSize(u, fontSize);
    }

    public void setTypeface(int style) {
        mTextView.setTypeface(null, style);
    }
}
