/*
 * Title bar view that inflates its own layout into itself and exposes a back button, a title,
 * right-side text and image, and a container for custom content on the right. The back button
 * calls onBackPressed on the view's context when that context is an Activity. Getters and setters
 * give callers direct access to the child views, so they can change text, images, click listeners
 * and visibility.
 */
package com.alipay.iap.android.common.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.alipay.iap.android.common.ui.R;

/**
 * 一级页面标题导航条
 */
public class TitleBar extends FrameLayout {
    private ImageView mBackView;
    private TextView mTitleView;
    private TextView mMoreTextView;
    private ImageView mMoreImageView;
    private FrameLayout mCustomizedContainer;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once on every construction path.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.color.iap_common_ui_title_bkg);

        // Inflating with this as root attaches the layout's children directly, which lets the
        // findViewById calls below resolve them.
        inflate(context, R.layout.iap_common_ui_title_bar, this);

        mBackView = findViewById(R.id.title_back_btn);
        mTitleView = findViewById(R.id.title);

        mMoreTextView = findViewById(R.id.more_text);
        mMoreImageView = findViewById(R.id.more_image);

        mCustomizedContainer = findViewById(R.id.customized_container);

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // If the view's context is not an Activity instance, for example a wrapping
                // context, the click has no effect.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    public ImageView getBackView() {
        return mBackView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getMoreTextView() {
        return mMoreTextView;
    }

    public ImageView getMoreImageView() {
        return mMoreImageView;
    }

    public FrameLayout getCustomizedContainer() {
        return mCustomizedContainer;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setMoreText(String text) {
        mMoreTextView.setText(text);
    }

    public void setMoreTextClickListener(OnClickListener listener) {
        mMoreTextView.setOnClickListener(listener);
    }

    public void setMoreImage(@DrawableRes int resId) {
        mMoreImageView.setImageResource(resId);
    }

    public void setMoreImage(Drawable drawable) {
        mMoreImageView.setImageDrawable(drawable);
    }

    public void setMoreImageClickListener(OnClickListener listener) {
        mMoreImageView.setOnClickListener(listener);
    }

    public void customizeRightZone(View customizedView) {
        // Clearing first keeps only one custom view in the container; both overloads replace
        // whatever was there before.
        mCustomizedContainer.removeAllViews();
        mCustomizedContainer.addView(customizedView);
    }

    public void customizeRightZone(@LayoutRes int customizedResId) {
        mCustomizedContainer.removeAllViews();
        // The layout is inflated with the container as root, so its children are attached
        // directly.
        inflate(getContext(), customizedResId, mCustomizedContainer);
    }

    public void showBottomLine(boolean show) {
        // Hiding uses INVISIBLE, so the bottom line still takes up its space in the layout.
        findViewById(R.id.bottom_line).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
