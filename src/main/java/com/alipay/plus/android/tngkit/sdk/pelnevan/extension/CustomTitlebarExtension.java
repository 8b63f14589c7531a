/*
 * Supplies a GriverTitleBar subclass for every createTitleBar call and restyles it when a page is
 * attached. attachPage first lets the parent attach the page, then finds the title bar layout by
 * resource name, sets its height from application meta-data, and applies the Roboto font and a
 * left margin to the title text, a background image for H5 apps, white title text and a back-arrow
 * drawable. Views are looked up by name through getIdentifier at runtime, so a name missing from
 * the package makes the matching step do nothing.
 */
package com.alipay.plus.android.tngkit.sdk.pelnevan.extension;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.ui.titlebar.GVTitleBar;
import com.alibaba.griver.ui.GriverViewFactoryImpl;
import com.alibaba.griver.ui.titlebar.GriverTitleBar;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.tngkit.sdk.R;

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * Replaces Pelnevan's title bar with TNGTitleView. Each createTitleBar call builds a new one and
 * ignores the app.
 */
public class CustomTitlebarExtension extends GriverViewFactoryImpl {

    /**
     * Asset path relative to the app's assets folder; setTypeFace reads it through mFontPath.
     */
    private static final String FONT_PATH = "fonts/Roboto-Medium.ttf";

    private String mFontPath = FONT_PATH;

    @Override
    public GVTitleBar createTitleBar(Context context, App app) {
        return new TNGTitleView(context);
    }

    private class TNGTitleView extends GriverTitleBar {

        private Drawable mBackBtnImage;

        public TNGTitleView(Context context) {
            super(context);
        }

        @Nullable
        private View findViewFromTitleBarContentView(View content, String viewId) {
            // getIdentifier returns 0 when the package has no id of that name, which is logged and
            // turned into null.
            int id = content.getResources().getIdentifier(viewId, "id", content.getContext().getPackageName());
            if(id == 0) {
                LoggerWrapper.w("CustomTitlebarProvider", "findViewFromTitleBarContentView viewId[" + viewId + "] not a valid resource id");
                return null;
            }

            return content.findViewById(id);
        }

        private int getContainerTitleBarHeight(Context context) {
            int height;
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                // The height is read in dp from the meta-data key "container_titlebar_height",
                // defaulting to 56, then converted to pixels; a manifest value of 48 gives
                // dp2px(48).
                height = applicationInfo.metaData.getInt("container_titlebar_height", 56);
                height = TngDensityUtil.dp2px(height);
            } catch (Exception e) {
                // Any failure, including a null metaData bundle when the application declares no
                // meta-data, falls back to 56 dp.
                LoggerWrapper.e("CustomTitlebarProvider", "getContainerTitlebarHeight", e);
                height = TngDensityUtil.dp2px(56);
            }
            return height;
        }

        private void setTitleViewLeftMargin(@NonNull TextView h5TvTitle) {
            ViewGroup.LayoutParams layoutParams = h5TvTitle.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Only margin-capable layout params get the 24 dp left margin; other params
                    // are left as they are, and setLayoutParams reapplies them so the change is
                    // laid out.
                    params.leftMargin = TngDensityUtil.dp2px(24);
                    h5TvTitle.setLayoutParams(params);
                }
            }
        }

        private void setTypeFace(String fontPath, Context context) {
            if (context == null) {
                return;
            }
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            if (typeface == null) {
                return;
            }
            // Unlike findViewFromTitleBarContentView, a missing "h5_tv_title" id returns here
            // without logging.
            int h5TitleId = context.getResources().getIdentifier("h5_tv_title", "id", context.getPackageName());
            if (h5TitleId == 0) {
                return;
            }
            TextView h5TvTitle = getContent().findViewById(h5TitleId);
            if (h5TvTitle != null) {
                h5TvTitle.setTypeface(typeface);
                setTitleViewLeftMargin(h5TvTitle);
            }
        }

        private void setCustomBackground(Page page) {
            if (page != null) {
                Bundle bundle = page.getStartParams();
                // getBoolean yields false when "isH5app" is absent, so only pages started with
                // that flag set true get the background image.
                if (bundle != null && bundle.getBoolean("isH5app")) {
                    if (getTitleView() != null) {
                        getTitleView().setTitleBackgroundImage(R.drawable.xml_drawable_tng_bg_0);
                    }
                }
            }
        }

        private void setTitleColor() {
            if (getTitleView() == null) return;
            getTitleView().setTitleTextColor(Color.WHITE);
        }

        private void setBackButtonImage() {
            View tv_nav_back = findViewFromTitleBarContentView(getContent(), "h5_tv_nav_back");
            if (tv_nav_back != null) {
                // The view found under "h5_tv_nav_back" must be a TextView; its text is cleared so
                // only the arrow drawable, placed in the right-hand compound slot, shows.
                TextView textView = (TextView) tv_nav_back;
                textView.setText("");
                Context context = tv_nav_back.getContext();

                Drawable right = ContextCompat.getDrawable(context, R.drawable.app_container_arrow_back_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            }
        }

        @Override
        public void attachPage(Page page) {
            // A null page returns before super.attachPage, so nothing is attached or restyled.
            if (page == null) {
                return;
            }
            super.attachPage(page);
            View titleLayout = findViewFromTitleBarContentView(getContent(),
                    "h5_title_bar_layout");
            // Without the layout view every later step, font, background, colour and back button
            // included, is skipped.
            if (titleLayout == null) {
                return;
            }
            int height = getContainerTitleBarHeight(getContent().getContext());
            ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
            if (layoutParams == null) {
                // A layout with no params yet gets new ones spanning the parent's width at the
                // computed height.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height);
            } else {
                layoutParams.height = height;
            }

            titleLayout.setLayoutParams(layoutParams);
            setTypeFace(mFontPath, getContent().getContext());
            setCustomBackground(page);
            setTitleColor();
            setBackButtonImage();
        }
    }

}
