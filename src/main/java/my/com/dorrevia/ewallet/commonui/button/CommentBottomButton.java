/*
 * A text view drawn as a rounded button, whose background, text colour and enabled state all come
 * from one set of style fields. The three-argument constructor fills those fields from XML
 * attributes or hard-coded defaults. It can also centre the text and load a named typeface, then
 * applies the style once. Each public setter stores one value and calls initializationStyle again,
 * so the change shows at once. Every pass changes the same GradientDrawable and sets it as the
 * background again.
 */
package my.com.dorrevia.ewallet.commonui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torlador.uikitsdk.view.FontSupport;

import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;


public class CommentBottomButton extends androidx.appcompat.widget.AppCompatTextView {
    private static final String DEFAULTBACKGROUNDCOLOR = "#0064FF";
    private static final String NOTCLICKABLETTEXTCOLOR = "#969696";
    private static final String DEFAULTBORDERCOLOR = "#0064FF";
    private static final String DEFAULTTEXTCOLOR = "#FFFFFF";
    private static final String DEFAULTNOTCLICKABLEBACKGERCOLOR = "#e9e9e9";
    private static final int DEFAULTFILLET = 20;
    private static final int DEFAULTBORDERWIDTH = 1;

    private static final boolean DEFAULTISBORDERMODE = false;
    private static final boolean DEFAULTISCANCLICK = true;


    /**
     * Returns the stored flag, which initializationStyle also copies into setEnabled, so the two
     * stay in step.
     */
    public boolean clickAble() {
        return isCanClick;
    }


    /**
     * Overrides the View method so the colour goes into the shared drawable instead of replacing
     * the background; it is only shown while isCanClick is true.
     */
    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        initializationStyle();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        initializationStyle();
    }


    /**
     * The argument is in dp and is stored in pixels, like the XML dimension; the stroke only
     * appears in border mode.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = TngDensityUtil.dp2px(borderWidth);
        initializationStyle();
    }

    /**
     * Switching to false swaps in the not-clickable background and text colours and disables the
     * view.
     */
    public void setCanClick(boolean canClick) {
        this.isCanClick = canClick;
        initializationStyle();
    }


    public void setClickableTextColor(int textColor) {
        this.textColor = textColor;
        initializationStyle();
    }

    /**
     * Takes dp like setBorderWidth, but has no visible effect while any per-corner radius is above
     * zero.
     */
    public void setRoundedCorner(int roundedCorner) {
        this.roundedCorner = TngDensityUtil.dp2px(roundedCorner);
        initializationStyle();
    }

    public CommentBottomButton(Context context) {
        this(context, null);
    }

    private int backgroundColor;


    /**
     * Zero means a solid fill; any other value makes a two-stop gradient from backgroundColor to
     * this colour. A colour whose int value is zero therefore counts as unset.
     */
    private int backgroundColorSecondary;


    private int borderWidth;
    private int borderColor;
    private int roundedCorner;
    /**
     * Per-corner radii in pixels, default 0; a value above zero on any one of them switches the
     * whole drawable to per-corner mode.
     */
    private int roundedCornerTopLeft;
    private int roundedCornerTopRight;
    private int roundedCornerBottomRight;
    private int roundedCornerBottomLeft;
    private boolean isBorderMode;
    private boolean isCanClick;
    private int textColor;
    private int textNotClickableColor;
    private int notClickableBackgroundColor;
    /**
     * The one drawable reused by every restyle, so earlier settings such as the stroke stay on it.
     */
    private final GradientDrawable gd = new GradientDrawable();

    public CommentBottomButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing defStyleAttr lets a theme style supply values that the XML tag leaves out.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.commentBottomButten, defStyleAttr, 0);
        roundedCorner = ta.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCorner, TngDensityUtil.dp2px(DEFAULTFILLET));
        roundedCornerTopLeft = ta.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerTopLeft, 0);
        roundedCornerTopRight = ta.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerTopRight, 0);
        roundedCornerBottomRight = ta.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerBottomRight, 0);
        roundedCornerBottomLeft = ta.getDimensionPixelSize(R.styleable.commentBottomButten_roundedCornerBottomLeft, 0);
        backgroundColor = ta.getColor(R.styleable.commentBottomButten_backgroundColor, Color.parseColor(DEFAULTBACKGROUNDCOLOR));
        backgroundColorSecondary = ta.getColor(R.styleable.commentBottomButten_backgroundColorSecondary,0);
        borderWidth = ta.getDimensionPixelSize(R.styleable.commentBottomButten_borderWidth, TngDensityUtil.dp2px(DEFAULTBORDERWIDTH));
        borderColor = ta.getColor(R.styleable.commentBottomButten_borderColor, Color.parseColor(DEFAULTBORDERCOLOR));
        isCanClick = ta.getBoolean(R.styleable.commentBottomButten_isCanClick, DEFAULTISCANCLICK);
        isBorderMode = ta.getBoolean(R.styleable.commentBottomButten_isBorderMode, DEFAULTISBORDERMODE);
        textColor = ta.getColor(R.styleable.commentBottomButten_textColor, Color.parseColor(DEFAULTTEXTCOLOR));
        textNotClickableColor = ta.getColor(R.styleable.commentBottomButten_textNotClickableColor, Color.parseColor(NOTCLICKABLETTEXTCOLOR));
        notClickableBackgroundColor = ta.getColor(R.styleable.commentBottomButten_notClickableBackgroundColor, Color.parseColor(DEFAULTNOTCLICKABLEBACKGERCOLOR));
        // The typeface is only applied when this flag is true, which is the default, and a name is
        // given.
        boolean isSetTypeface = ta.getBoolean(R.styleable.commentBottomButten_isSetTypeface,true);
        String typeFaceName = ta.getString(R.styleable.commentBottomButten_TypefaceName);
        // The isGravity attribute defaults to true, so text is centred unless the XML sets it to
        // false.
        if(ta.getBoolean(R.styleable.commentBottomButten_isGravity,true)){
            setGravity(Gravity.CENTER);
        }

        // If the font lookup throws, the trace is printed and the inherited typeface stays.
        try {
            if(isSetTypeface && !TextUtils.isEmpty(typeFaceName)){
                setTypeface(FontSupport.INSTANCE.getTypeFace(context,typeFaceName));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // All attribute reads are done before the array is recycled; the style is applied
        // afterwards.
        ta.recycle();
        initializationStyle();
    }



    private void initializationStyle() {
        setEnabled(isCanClick);
        if (isCanClick) {
            if (backgroundColorSecondary == 0) {
                gd.setColor(backgroundColor);
            } else {
                int[] colors = {backgroundColor, backgroundColorSecondary};
                gd.setColors(colors);
            }
            setTextColor(textColor);
        } else {
            if (backgroundColorSecondary == 0) {
                gd.setColor(notClickableBackgroundColor);
            } else {
                // With a secondary colour set, the disabled state uses two equal stops, so it
                // looks flat but stays in gradient-colours mode.
                int[] colors = {notClickableBackgroundColor, notClickableBackgroundColor};
                gd.setColors(colors);
            }
            setTextColor(textNotClickableColor);
        }
        // Per-corner radii take precedence over the uniform radius when any is set
        if (roundedCornerTopLeft > 0 || roundedCornerTopRight > 0 || roundedCornerBottomRight > 0 || roundedCornerBottomLeft > 0) {
            // The array holds x and y pairs clockwise from top-left; for example, only topLeft=8
            // gives one rounded corner and three square ones.
            gd.setCornerRadii(new float[]{
                    roundedCornerTopLeft, roundedCornerTopLeft, roundedCornerTopRight, roundedCornerTopRight,
                    roundedCornerBottomRight, roundedCornerBottomRight, roundedCornerBottomLeft, roundedCornerBottomLeft
            });

        } else {
            gd.setCornerRadius(roundedCorner);
        }
        setBackground(gd);
        // No setter changes isBorderMode, so whether a stroke is drawn is fixed by the XML
        // attribute.
        if (isBorderMode) {
            gd.setStroke(borderWidth, borderColor);
        }
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Set again after the stroke and gradient type change, so the view shows the final
        // drawable state.
        setBackground(gd);
    }
}
