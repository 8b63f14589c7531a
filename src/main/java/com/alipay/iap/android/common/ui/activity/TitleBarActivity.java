/*
 * Wraps each subclass's content inside a fixed layout that holds a title bar and a content frame.
 * onCreate installs that layout and looks up the three containers, so subclasses must call
 * super.onCreate before their own setContentView or any title-bar helper, or those fields are
 * still null. The overridden setContentView variants route the subclass layout into the content
 * frame instead of replacing the whole window content.
 */
package com.alipay.iap.android.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.alipay.iap.android.common.ui.R;
import com.alipay.iap.android.common.ui.widgets.TitleBar;

/**
 * 一级页面 Activity 可继承此类完成开发
 */
public class TitleBarActivity extends BaseActivity {

    protected TitleBar mTitleBar;
    protected ViewGroup mRootContainer;
    protected FrameLayout mContentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling super here is required: this class's own setContentView would try to add the
        // frame layout into mContentContainer, which is still null at this point.
        super.setContentView(R.layout.iap_common_ui_title_bar_activity);

        mTitleBar = findView(R.id.title_bar);
        mRootContainer = findView(R.id.root_container);
        mContentContainer = findView(R.id.content_container);
    }

    protected void setRootBackgroundResource(@DrawableRes int resId) {
        mRootContainer.setBackgroundResource(resId);
    }

    protected void setTitleBarBackgroundColor(int color) {
        mTitleBar.setBackgroundColor(color);
    }

    /**
     * 设置导航条上 ”更多“ 的图片、点击事件
     */
    protected void showTitleBarMoreImage(@DrawableRes int resImage, View.OnClickListener clickListener) {
        mTitleBar.setMoreImage(resImage);
        mTitleBar.setMoreImageClickListener(clickListener);
    }

    /**
     * 设置导航条上 ”更多“ 的文字、点击事件
     */
    protected void showTitleBarMoreText(String text, View.OnClickListener clickListener) {
        mTitleBar.setMoreText(text);
        mTitleBar.setMoreTextClickListener(clickListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Updates both the activity title and the text shown in the custom title bar.
        super.setTitle(title);
        mTitleBar.setTitle(title);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with the content frame as parent, but with attachToRoot false, gives the root
        // view layout params suited to a FrameLayout, which the View overload below then reuses.
        setContentView(getLayoutInflater().inflate(layoutResID, mContentContainer, false));
    }

    @Override
    public void setContentView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without params fills the content frame, since -1 is MATCH_PARENT.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -1);
        }

        setContentView(view, layoutParams);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Adds rather than replaces, so calling setContentView twice stacks both views in the
        // frame.
        mContentContainer.addView(view, params);
    }
}
