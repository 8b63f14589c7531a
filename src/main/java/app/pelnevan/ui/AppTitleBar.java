/*
 * Restyles the Pelnevan title bar for pages whose start params set showTitleBar. attachPage first
 * runs the base attach, then restyles the title text and back button in a fixed order. The title
 * gets a named font, a left margin of TngDensityUtil.dp2px(24) and white text. For pages whose
 * start params set isH5app, a color from those params, or a default color resource, is applied
 * after the white. setTransparentTitle applies white text again when the type is "none", and
 * AppTitleBarFactory creates this bar for every app that is not a tiny app.
 */
package app.pelnevan.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.ui.titlebar.GriverTitleBar;
import com.alibaba.griver.ui.titlebar.NebluaTitleLeftView;
import com.alibaba.griver.ui.titlebar.NebulaTitleView;
import com.torlador.uikitsdk.view.FontSupport;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

class AppTitleBar extends GriverTitleBar {
    public AppTitleBar(Context context) {
        super(context);
    }

    private void styleBackButton() {
        // Use the small back arrow icon
        NebluaTitleLeftView btBack = getTitleView().btBack;
        btBack.setImage(ContextCompat.getDrawable((btBack.getContext()), R.drawable.app_container_arrow_back_small));
    }

    private void applyH5TitleColor(Page page) {
        if (page == null) {
            return;
        }
        NebulaTitleView titleView = getTitleView();
        // H5 apps use the title bar color from the start params, or the default color
        Bundle startParams = page.getStartParams();
        // All three conditions must hold; otherwise this method changes nothing.
        if (startParams != null && startParams.getBoolean("isH5app")
                && titleView != null) {
            // getInt returns 0 for a missing key, so 0 counts as no color and the title falls back
            // to the tngd_005ABE color resource.
            int titleColor = startParams.getInt("titleBarColor");
            if (titleColor != 0) {
                titleView.resetTitleColor(titleColor);
            } else {
                if (getContent().getContext() != null) {
                    titleView.resetTitleColor(ContextCompat.getColor(getContent().getContext(), R.color.tngd_005ABE));
                } else {
                    return;
                }
            }
        }
    }

    private void applyTitleTypeface(TextView tvTitle) {
        // The font is looked up by the name held in the font_type_rb_Medium string resource; a
        // null result leaves the current typeface.
        Typeface rbMedium = FontSupport.INSTANCE.getTypeFace(getContent().getContext(), getContent().getContext().getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Medium));
        if (rbMedium != null && tvTitle != null) {
            tvTitle.setTypeface(rbMedium);
        }
    }

    private void applyWhiteTitle() {
        if (getTitleView() == null) {
            return;
        }
        getTitleView().setTitleTextColor(Color.WHITE);
    }

    private void applyLeftMargin(@NonNull View titleView) {
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        // Only margin-capable layout params are changed; any other type leaves the view's position
        // untouched.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams tvTitleMlp = (ViewGroup.MarginLayoutParams) layoutParams;
            // setLayoutParams is called again so the view is laid out with the new margin.
            tvTitleMlp.leftMargin = TngDensityUtil.dp2px(24);
            titleView.setLayoutParams(tvTitleMlp);
        }
    }

    @Override
    public void attachPage(Page page) {
        // A null page returns before super.attachPage, so the base class never sees it.
        if (page == null) {
            return;
        }
        super.attachPage(page);

        if (getTitleView() == null) {
            return;
        }
        // Bundle.getBoolean returns false for a missing key, so pages without showTitleBar keep
        // the stock look.
        boolean showTitleBar = page.getStartParams().getBoolean("showTitleBar");
        if (showTitleBar) {
            TextView tvTitle = getTitleView().tvTitle;
            applyTitleTypeface(tvTitle);
            applyLeftMargin(tvTitle);
            applyWhiteTitle();
            // Runs after applyWhiteTitle, so for matching pages its resetTitleColor call is the
            // last color change.
            applyH5TitleColor(page);
            // styleBackButton reads btBack without a null check; it runs only here, after
            // getTitleView was checked above.
            styleBackButton();
        }
    }

    @Override
    public void setTransparentTitle(String type) {
        // super runs first, so for the "none" type the white title is applied after whatever the
        // base class sets.
        super.setTransparentTitle(type);
        // TextUtils.equals accepts null, so a null type simply skips the white title.
        if (TextUtils.equals(type, "none")) {
            applyWhiteTitle();
        }
    }
}
