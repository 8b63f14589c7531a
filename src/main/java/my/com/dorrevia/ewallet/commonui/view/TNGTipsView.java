/*
 * A tips banner that inflates one layout holding two alternative panels, one for KYC_THEME and one
 * for NO_KYC_THEME, and sends most setters to the panel that matches the current kycTheme field.
 * The constructor reads the src and noKycText attributes, then inflates the layout and copies them
 * into the views. setTheme switches which panel is visible and whether the container is clickable.
 * The theme-checked setters look at the theme at call time, so setTheme should come before them.
 * Most setters return this for chaining.
 */
package my.com.dorrevia.ewallet.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.com.dorrevia.ewallet.commonui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TNGTipsView extends LinearLayout {
    private Context context;
    private Drawable imageDrawable;
    private String noKycText;
    /**
     * Defaults to NO_KYC_THEME, so before setTheme runs, the theme-checked setters write to the
     * no-kyc views. A null passed to setTheme makes most of them do nothing.
     */
    private KycTheme kycTheme = KycTheme.NO_KYC_THEME;
    private View noKycThemeLayout;
    private View kycThemeLayout;
    private ImageView noKycImageView;
    private TextView noKycTextView;
    private ImageView kycImageView;
    private TextView kycTitleView;
    private TextView kycContentView;
    private View tipsContainer;

    public TNGTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TNGTipsView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read before initView because initView copies imageDrawable and noKycText into
     * the inflated views. If reading throws, both stay null and the layout keeps its own image and
     * text.
     */
    public TNGTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TNGTipsView, defStyleAttr, 0);
            imageDrawable = typedArray.getDrawable(R.styleable.TNGTipsView_src);
            noKycText = typedArray.getString(R.styleable.TNGTipsView_noKycText);
            typedArray.recycle();
        } catch (Exception e) {

        }

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_tng_tips, this, true);

        tipsContainer = findViewById(R.id.fl_tips);

        noKycThemeLayout = findViewById(R.id.ll_tips_theme_no_kyc);
        kycThemeLayout = findViewById(R.id.ll_tips_theme_kyc);

        noKycImageView = (ImageView) findViewById(R.id.iv_no_kyc);
        noKycTextView = (TextView) findViewById(R.id.tv_no_kyc);

        kycImageView = (ImageView) findViewById(R.id.iv_kyc);
        kycTitleView = (TextView) findViewById(R.id.tv_kyc_title);
        kycContentView = (TextView) findViewById(R.id.tv_kyc_content);

        // The same drawable goes to both panels, so the image is right whichever theme is chosen
        // later.
        if (imageDrawable != null) {
            noKycImageView.setImageDrawable(imageDrawable);
            kycImageView.setImageDrawable(imageDrawable);
        }
        if (!TextUtils.isEmpty(noKycText)) {
            noKycTextView.setText(noKycText);
        }
    }

    /**
     * Shows exactly one panel, and the tips container is clickable only in KYC_THEME. A null theme
     * matches neither branch and leaves visibility unchanged.
     */
    public TNGTipsView setTheme(KycTheme kycTheme) {
        this.kycTheme = kycTheme;

        if (kycTheme == KycTheme.KYC_THEME) {
            noKycThemeLayout.setVisibility(View.GONE);
            kycThemeLayout.setVisibility(View.VISIBLE);
            tipsContainer.setClickable(true);
        } else if (kycTheme == KycTheme.NO_KYC_THEME) {
            noKycThemeLayout.setVisibility(View.VISIBLE);
            kycThemeLayout.setVisibility(View.GONE);
            tipsContainer.setClickable(false);
        }

        return this;
    }

    /**
     * A listener passed while the theme is not KYC_THEME is dropped and not kept, so
     * setTheme(KYC_THEME) must come first. The listener goes to the tips container, not to this
     * view.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (kycTheme == KycTheme.KYC_THEME) {
            tipsContainer.setOnClickListener(l);
        }
    }

    /**
     * Missing keys give empty strings from optString, which the setters ignore, so partial JSON
     * only updates what it carries. The title applies only in KYC_THEME. Malformed JSON is
     * swallowed.
     */
    public TNGTipsView setInfoJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            setKycTitle(jsonObject.optString("title"));
            setContentText(jsonObject.optString("content"));
        } catch (JSONException e) {

        }

        return this;
    }

    /**
     * Acts only in NO_KYC_THEME, and content and color are applied before imageSize is parsed.
     * Example: "{40, 60}" splits into "40" and " 60"; parseInt rejects the space, the exception is
     * swallowed, and the size stays unchanged. Parts after the second are ignored, and the numbers
     * are used as raw pixels.
     */
    public TNGTipsView setNoKycJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (kycTheme == KycTheme.NO_KYC_THEME) {
                setContentText(jsonObject.optString("content"));
                setThemeBackgroundColor(jsonObject.optString("backgroundColor"));

                String imageSize = jsonObject.optString("imageSize");
                if (!TextUtils.isEmpty(imageSize)) {
                    imageSize = imageSize.replace("{", "").replace("}", "");
                    String[] size = imageSize.split(",");
                    if (size.length >= 2) {
                        int imageWidth = Integer.parseInt(size[0]);
                        int imageHeight = Integer.parseInt(size[1]);

                        // setImageSize takes height first, so "{40,60}" sets width 40 and
                        // height 60.
                        setImageSize(imageHeight, imageWidth);
                    }
                }
            }
        } catch (Exception e) {

        }

        return this;
    }

    /**
     * A missing or unparsable color string makes Color.parseColor throw; the exception is
     * swallowed and the background stays as it was.
     */
    private void setThemeBackgroundColor(String backgroundColor) {
        try {
            int themeColor = Color.parseColor(backgroundColor);

            if (kycTheme == KycTheme.KYC_THEME) {
                kycThemeLayout.setBackgroundColor(themeColor);
            } else if (kycTheme == KycTheme.NO_KYC_THEME) {
                noKycThemeLayout.setBackgroundColor(themeColor);
            }
        } catch (Exception e) {

        }
    }

    public TNGTipsView setThemeColor(int themeColor) {
        if (kycTheme == KycTheme.KYC_THEME) {
            kycThemeLayout.setBackgroundColor(themeColor);
        } else if (kycTheme == KycTheme.NO_KYC_THEME) {
            noKycThemeLayout.setBackgroundColor(themeColor);
        }

        return this;
    }

    /**
     * Edits the current theme's image LayoutParams in place, then sets them back so the new size
     * is applied.
     */
    private TNGTipsView setImageSize(int imageHeight, int imageWidth) {
        if (kycTheme == KycTheme.KYC_THEME) {
            ViewGroup.LayoutParams layoutParams = kycImageView.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
            kycImageView.setLayoutParams(layoutParams);
        } else if (kycTheme == KycTheme.NO_KYC_THEME) {
            ViewGroup.LayoutParams layoutParams = noKycImageView.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
            noKycImageView.setLayoutParams(layoutParams);
        }

        return this;
    }

    /**
     * Any theme other than KYC_THEME, including null, yields the no-kyc image view.
     */
    public ImageView getImageView() {
        if (kycTheme == KycTheme.KYC_THEME) {
            return kycImageView;
        } else {
            return noKycImageView;
        }
    }

    private TNGTipsView setKycTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        if (kycTheme == KycTheme.KYC_THEME) {
            kycTitleView.setText(text);
        }

        return this;
    }

    private TNGTipsView setContentText(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        if (kycTheme == KycTheme.KYC_THEME) {
            kycContentView.setText(text);
        } else if (kycTheme == KycTheme.NO_KYC_THEME) {
            noKycTextView.setText(text);
        }

        return this;
    }

    /**
     * Unlike setContentText, this writes to the no-kyc text view whatever the theme is.
     */
    public TNGTipsView setNoKycText(String text) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        noKycTextView.setText(text);

        return this;
    }

    /**
     * Only the no-kyc panel receives the padding.
     */
    public TNGTipsView setContentPadding(int left, int top, int right, int bottom) {
        if (noKycThemeLayout != null) {
            noKycThemeLayout.setPadding(left, top, right, bottom);
        }

        return this;
    }

    public enum KycTheme {
        KYC_THEME, NO_KYC_THEME
    }
}
