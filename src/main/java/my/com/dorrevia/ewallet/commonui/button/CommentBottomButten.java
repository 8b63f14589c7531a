/*
 * A rounded, optionally two-colour button view built from a single GradientDrawable. The
 * three-argument constructor reads every look from the commentBottomButten XML attributes, falling
 * back to the constants below, and stores them in fields. applyStyle then rebuilds the background,
 * text colour and enabled state from those fields. Each public setter changes one field and calls
 * applyStyle again, so the fields are the only source of truth and the drawable is just their
 * current rendering.
 */
package my.com.dorrevia.ewallet.commonui.button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;

import my.com.dorrevia.ewallet.commonui.R;

public class CommentBottomButten extends AppCompatTextView {
    private static final String PRIMARY_BLUE = "#0064FF";
    private static final int DEFAULT_RADIUS_DP = 20;

    private static final String DEFAULT_BLUE = "#0064FF";
    private static final String DISABLED_BACKGROUND_HEX = "#e9e9e9";//background for not clickable.
    private static final String WHITE_HEX = "#FFFFFF";
    private static final String GREY_TEXT_HEX = "#969696";
    private static final boolean DEFAULT_CLICKABLE = true;
    private static final boolean DEFAULT_BORDER_MODE = false;
    private static final int DEFAULT_BORDER_WIDTH_DP = 1;

    /**
     * Kept so dpToPx can read display density, including when setters run after construction.
     */
    private Context context;
    /**
     * One drawable instance is mutated in place by every applyStyle call rather than replaced.
     */
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Pixel radius used for all four corners, but only while every per-corner radius below is 0.
     */
    private int cornerRadius;
    private int cornerRadiusTopLeft;
    private int cornerRadiusTopRight;
    private int cornerRadiusBottomRight;
    private int cornerRadiusBottomLeft;
    private int backgroundColor;
    /**
     * A value of 0 is treated as "no secondary colour", giving a flat fill instead of a gradient.
     */
    private int backgroundColorSecondary;
    private int borderWidth;
    private int borderColor;
    private boolean canClick;
    private boolean borderMode;
    private int textColor;
    private int textNotClickableColor;
    private int notClickableBackgroundColor;

    public CommentBottomButten(Context context) {
        this(context, null);
    }

    public CommentBottomButten(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors funnel here with null attrs and defStyleAttr 0, so every instance
     * is styled by the same code.
     */
    public CommentBottomButten(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // set props:
        setGravity(Gravity.CENTER);
        // If the font asset cannot be loaded, the exception is swallowed and the default typeface
        // stays.
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
        } catch (Exception ex) {
            // Ignore exception
        }

        final TypedArray styledAttrs =
                context.obtainStyledAttributes(attrs, R.styleable.commentBottomButten, defStyleAttr, 0);
        // The default is converted to pixels first, e.g. 20dp at density 3.0 gives 60px.
        cornerRadius = styledAttrs.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCorner,
                dpToPx(DEFAULT_RADIUS_DP));

        // A default of 0 means the corner is not set individually; see the check in applyStyle.
        cornerRadiusTopLeft = styledAttrs.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerTopLeft, 0);

        cornerRadiusTopRight = styledAttrs.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerTopRight, 0);

        cornerRadiusBottomRight = styledAttrs.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerBottomRight, 0);

        cornerRadiusBottomLeft = styledAttrs.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerBottomLeft, 0);

        backgroundColor = styledAttrs.getColor(R.styleable.commentBottomButten_backgroundColor, Color.parseColor(DEFAULT_BLUE));

        backgroundColorSecondary = styledAttrs.getColor(R.styleable.commentBottomButten_backgroundColorSecondary, 0);

        borderWidth = styledAttrs.getDimensionPixelSize(R.styleable.commentBottomButten_borderWidth, dpToPx(DEFAULT_BORDER_WIDTH_DP));
        borderColor = styledAttrs.getColor(R.styleable.commentBottomButten_borderColor, Color.parseColor(DEFAULT_BLUE));
        canClick = styledAttrs.getBoolean(R.styleable.commentBottomButten_isCanClick, DEFAULT_CLICKABLE);
        borderMode = styledAttrs.getBoolean(R.styleable.commentBottomButten_isBorderMode, DEFAULT_BORDER_MODE);
        textColor = styledAttrs.getColor(R.styleable.commentBottomButten_textColor, Color.parseColor(WHITE_HEX));
        textNotClickableColor = styledAttrs.getColor(R.styleable.commentBottomButten_textNotClickableColor, Color.parseColor(GREY_TEXT_HEX));
        notClickableBackgroundColor = styledAttrs.getColor(R.styleable.commentBottomButten_notClickableBackgroundColor,
                Color.parseColor(DISABLED_BACKGROUND_HEX));
        // The TypedArray must be recycled, so every attribute has to be read before this point.
        styledAttrs.recycle();

        // configure style:
        applyStyle();
    }

    private void applyStyle() {
        // A disabled view ignores clicks, so canClick controls behaviour as well as colours.
        setEnabled(canClick);
        if (canClick) {
            if (backgroundColorSecondary == 0) {
                background.setColor(backgroundColor);
            } else {
                int[] colors = {backgroundColor, backgroundColorSecondary};

                background.setColors(colors);
            }

            setTextColor(textColor);
        } else {
            if (backgroundColorSecondary == 0) {
                background.setColor(notClickableBackgroundColor);
            } else {
                // Both stops are the same grey, so the drawable stays in multi-colour mode but
                // renders flat.
                int[] colors = new int[]{notClickableBackgroundColor, notClickableBackgroundColor};

                background.setColors(colors);
            }

            setTextColor(textNotClickableColor);
        }

        // If any single corner is set, the per-corner path wins and unset corners become square.
        // For example, topLeft=16px alone gives one rounded corner, and cornerRadius is ignored.
        if (cornerRadiusTopLeft > 0 ||
                cornerRadiusTopRight > 0 ||
                cornerRadiusBottomRight > 0 ||
                cornerRadiusBottomLeft > 0) {
            // Each corner takes an x,y radius pair, in the order top-left, top-right,
            // bottom-right, bottom-left.
            background.setCornerRadii(new float[]{
                    cornerRadiusTopLeft, cornerRadiusTopLeft,
                    cornerRadiusTopRight, cornerRadiusTopRight,
                    cornerRadiusBottomRight, cornerRadiusBottomRight,
                    cornerRadiusBottomLeft, cornerRadiusBottomLeft
            });
        } else {
            background.setCornerRadius(cornerRadius);
        }

        setBackground(background);

        // No setter here changes borderMode, so the stroke appears only when it was enabled in
        // XML.
        if (borderMode) {
            background.setStroke(borderWidth, borderColor);
        }

        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        setBackground(background);
    }

    /***
     * @param roundRadius rounded corner(dp) // radius of GradientDrawable corners.
     */
    public void setRoundedCorner(int roundRadius) {
        // The argument is in dp. It has no visible effect while any per-corner radius is above 0.
        this.cornerRadius = dpToPx(roundRadius);
        applyStyle();
    }

    /***
     * @param backgroundColor background color // set background color.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        // This overrides the View method: it keeps the custom drawable and just stores the colour.
        // The colour is only shown while canClick is true.
        this.backgroundColor = backgroundColor;
        applyStyle();
    }

    /***
     * @param borderWidth border width(dp)//  applied only in border mode.
     */
    public void setBorderWidth(int borderWidth) {
        // The argument is in dp. It is only drawn when borderMode is true.
        this.borderWidth = dpToPx(borderWidth);
        applyStyle();
    }

    /***
     * @param borderColor border color  // applied only in border mode.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        applyStyle();
    }

    /***
     * @param canClick can click
     */
    public void setCanClick(boolean canClick) {
        // This also toggles setEnabled and swaps to the grey background and text colours.
        this.canClick = canClick;
        applyStyle();
    }

    /***
     * @return can click
     */
    public boolean isCanClick() {
        return canClick;
    }


    /***
     * @param dp value in dp
     * @return pixel
     */
    public int dpToPx(float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel: 1dp at density 1.5 gives 2.0, so 2px, where
        // truncating 1.5 alone would give 1.
        return (int) (dp * metrics.density + 0.5f);
    }
}
