/*
 * A LinearLayout that inflates view_tng_tips and switches between two child layouts: the
 * NO_KYC_THEME one, with an icon and default text, and the KYC_THEME one, with an icon and a
 * localized title. XML attributes supply the shared icon and the default text. setTheme records
 * the theme and switches visibility and clickability, and most other setters act only on the
 * layout of the theme current at call time. Styles can also come from JSON strings, where parse
 * failures are logged, not thrown, and setters return this for chaining.
 */
package my.com.dorrevia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TNGTipsView extends LinearLayout {

    // 信息容器的外层容器，用于控制默认和有信息两种状态的切换
    private View tipsContainer;
    // 默认样式的外层
    private View noKycLayout;
    // 有信息的样式的外层
    private View kycLayout;
    // 无信息的样式的图标
    private ImageView noKycImage;
    // 无信息的样式的文本
    private TextView noKycText;
    // 有信息的样式的图标
    private ImageView kycImage;
    // 有信息的样式的文本
    private TextView kycTitle;

    // 图标，默认布局的图标
    private Drawable icon;
    // 样式显示
    private ThemeType theme = ThemeType.NO_KYC_THEME;
    // 未开通功能的时候默认的文本
    private String noKycDefaultText;

    public TNGTipsView(Context context) {
        this(context, null);
    }

    public TNGTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are read before initView, because initView applies the icon and the default
     * text they supply.
     */
    public TNGTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If reading the attributes fails, the error is logged and the view is still inflated,
        // with whatever was read before the failure.
        try {
            TypedArray typedArray =
                    context.obtainStyledAttributes(
                            attrs, R.styleable.TNGTipsView, defStyleAttr, 0);
            icon = typedArray.getDrawable(R.styleable.TNGTipsView_src);
            noKycDefaultText = typedArray.getString(R.styleable.TNGTipsView_noKycText);
            typedArray.recycle();
        } catch (Exception e) {
            LogUtils.e(e, true);
        }
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls that follow resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_tng_tips, this, true);

        tipsContainer = findViewById(R.id.fl_tips);
        noKycLayout = findViewById(R.id.ll_tips_theme_no_kyc);
        kycLayout = findViewById(R.id.ll_tips_theme_kyc);
        noKycImage = findViewById(R.id.iv_no_kyc);
        noKycText = findViewById(R.id.tv_no_kyc);
        kycImage = findViewById(R.id.iv_kyc);
        kycTitle = findViewById(R.id.tv_kyc_title);
        // The fallback title is read through the context of ClientHelper's client, not the view's
        // own context. It is then passed as the default for the copywriting key before the span
        // step.
        String title =
                ClientHelper.INSTANCE
                        .getClient()
                        .getContext()
                        .getString(R.string.tips_protected_bold);
        kycTitle.setText(
                TNGLanguageStoreManager.Companion.setLanguageSpanString(
                        ClientHelper.INSTANCE.getClient().getContext(),
                        TNGLanguageStoreManager.Companion.getCopyWritingString(
                                "ar_setting.tip.protected_bold", title),
                        null));
        // The single attribute icon is shown in both layouts, so switching themes keeps the same
        // image.
        if (icon != null) {
            noKycImage.setImageDrawable(icon);
            kycImage.setImageDrawable(icon);
        }
        if (!TextUtils.isEmpty(noKycDefaultText)) {
            noKycText.setText(noKycDefaultText);
        }
    }

    /**
     * Returns the image of the current theme; a null theme falls through to the no-KYC image.
     */
    public ImageView getImageView() {
        if (theme == ThemeType.KYC_THEME) {
            return kycImage;
        }
        return noKycImage;
    }

    /**
     * Layout visibility changes only here, so until this is called the visible layout is the one
     * set in XML. A null style changes neither layout but sets theme to null, and the
     * theme-dependent setters then do nothing.
     */
    public TNGTipsView setTheme(ThemeType style) {
        this.theme = style;
        if (this.theme == ThemeType.KYC_THEME) {
            noKycLayout.setVisibility(GONE);
            kycLayout.setVisibility(VISIBLE);
            tipsContainer.setClickable(true);
        } else if (this.theme == ThemeType.NO_KYC_THEME) {
            noKycLayout.setVisibility(VISIBLE);
            kycLayout.setVisibility(GONE);
            tipsContainer.setClickable(false);
        }
        return this;
    }

    /**
     * Colors only the current theme's layout; a later setTheme does not carry the color over.
     */
    public TNGTipsView setThemeBackgroundColor(int color) {
        if (theme == ThemeType.KYC_THEME) {
            kycLayout.setBackgroundColor(color);
        } else if (theme == ThemeType.NO_KYC_THEME) {
            noKycLayout.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * A color string that parseColor rejects is logged here, so the caller goes on to its next
     * step.
     */
    private void setThemeBackgroundColor(String color) {
        try {
            if (theme == ThemeType.KYC_THEME) {
                kycLayout.setBackgroundColor(Color.parseColor(color));
            } else if (theme == ThemeType.NO_KYC_THEME) {
                noKycLayout.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            LogUtils.e(e, true);
        }
    }

    /**
     * Pads only the no-KYC layout, whatever the theme.
     */
    public TNGTipsView setThemePadding(int left, int top, int right, int bottom) {
        if (noKycLayout != null) {
            noKycLayout.setPadding(left, top, right, bottom);
        }
        return this;
    }

    /**
     * Takes height first; the KYC_THEME or NO_KYC_THEME image is resized according to the current
     * theme.
     */
    private TNGTipsView setImageSize(int height, int width) {
        if (theme == ThemeType.KYC_THEME) {
            ViewGroup.LayoutParams layoutParams = kycImage.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            kycImage.setLayoutParams(layoutParams);
        } else if (theme == ThemeType.NO_KYC_THEME) {
            ViewGroup.LayoutParams layoutParams = noKycImage.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            noKycImage.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * Replaces the localized title from initView, but only in KYC_THEME and only for non-empty
     * text.
     */
    public TNGTipsView setTitleText(String text) {
        if (!TextUtils.isEmpty(text) && theme == ThemeType.KYC_THEME) {
            kycTitle.setText(text);
        }
        return this;
    }

    /**
     * Sets the no-KYC text in either theme; empty or null text is ignored.
     */
    public TNGTipsView setDefaultContentText(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        noKycText.setText(text);
        return this;
    }

    /**
     * optString gives an empty string for a missing key, so {"title":"A","content":"B"} sets "AB".
     * A key present alone sets just its value, and setTitleText applies it only in KYC_THEME.
     */
    public TNGTipsView setCompleteKycStyle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String title = jsonObject.optString("title");
            String contentRic = jsonObject.optString("content");
            setTitleText(title + contentRic);
        } catch (JSONException e) {
            LogUtils.e(e, true);
        }
        return this;
    }

    /**
     * Applies only in NO_KYC_THEME. imageSize such as "{40,60}" becomes width 40, height 60;
     * values that are not numbers throw and are logged, leaving text and color already applied.
     */
    public TNGTipsView setUndoneKycStyle(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // 未开通风格
            if (theme == ThemeType.NO_KYC_THEME) {
                // A missing content key sets empty text here, unlike setDefaultContentText, which
                // ignores empty input.
                String content = jsonObject.optString("content");
                noKycText.setText(content);
                String backgroundColor = jsonObject.optString("backgroundColor");
                // The helper catches its own color error, so a bad backgroundColor still lets the
                // size step run.
                setThemeBackgroundColor(backgroundColor);
                String imageSize = jsonObject.optString("imageSize");
                if (!TextUtils.isEmpty(imageSize)) {
                    String itemSize = imageSize.replace("{", "").replace("}", "");
                    String[] sizePiece = itemSize.split(",");
                    // Fewer than two pieces leave the size unchanged, and pieces after the second
                    // are ignored. A space after the comma makes parseInt throw.
                    if (sizePiece.length >= 2) {
                        setImageSize(Integer.parseInt(sizePiece[1]), Integer.parseInt(sizePiece[0]));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e, true);
        }
        return this;
    }

    /**
     * The listener goes to the container only while the theme is KYC_THEME. Called in any other
     * theme, it is dropped, so setTheme must come first.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (theme == ThemeType.KYC_THEME) {
            tipsContainer.setOnClickListener(l);
        }
    }

    /**
     * Chooses which child layout setTheme shows; KYC_THEME also makes the container clickable.
     */
    public enum ThemeType {
        // 已开通样式
        KYC_THEME,
        // 未开通样式
        NO_KYC_THEME
    }
}
