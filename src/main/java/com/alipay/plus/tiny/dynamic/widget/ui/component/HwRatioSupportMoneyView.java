/*
 * Shows a price as a currency symbol, an integer amount and an optional decimal part, with a
 * struck-through original price under it; the child views come from an inflated layout. On each
 * measure the specs are first held to the optional ratio. adjustTextSize then shrinks the amount
 * text so symbol, amount and cents fit the measured width. If it changed anything the view is
 * measured a second time with the new sizes. The font setters replace the default sizes that
 * shrinking starts from and caps at.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/**
 * 支持指定宽高比的MoneyView
 *
 * 成员：
 * 1. 现价货币符号
 * 2. 现价金额
 * 3. 现价金额小数部分
 * 4. 原价货币符号
 * 5. 原价金额
 *
 */
public class HwRatioSupportMoneyView extends LinearLayout implements IHwRatioSupportView {

    /**
     * Passed to RatioSizeUtil.processSize on every measure; it keeps this start value until
     * setHeightWidthRatio is called.
     */
    private float mRatio = -1f;

    /**
     * Default pixel sizes, set at creation and replaced by the font setters when they get a
     * positive size; adjustTextSize never raises the amount above its default.
     */
    private int mDefaultCurrencyFontSize;
    private int mDefaultAmountFontSize;
    private int mDefaultCentFontSize;
    private int mDefaultOriginFontSize;

    private TextView mOriginalCurrencyView;
    private TextView mCurrencyView;
    private TextView mAmountView;
    private TextView mAmountCentView;

    private TextView mOriginalAmountView;

    private LinearLayout mGroupAmount;
    private LinearLayout mGroupOriginalAmount;

    public HwRatioSupportMoneyView(Context context) {
        super(context);
        create(context);
    }

    public HwRatioSupportMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create(context);
    }

    public HwRatioSupportMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create(context);
    }

    /**
     * Returns true only when it changed the amount text size, which tells onMeasure that a second
     * measure pass is needed.
     */
    private boolean adjustTextSize() {

        boolean major = false;

        // 未进行初始化
        if (getMeasuredWidth() == 0) {
            // Without a measured width there is no space to fit the text into yet.
            return major;
        }

        // 货币的宽度
        int currencyWidth = mCurrencyView.getMeasuredWidth();

        // 剩余的空间
        int spare = getMeasuredWidth() - currencyWidth;

        // 其他文字的大小
        if (mAmountCentView.getVisibility() == VISIBLE) {
            // The decimal part counts only while it is visible, that is, when the amount had a
            // dot.
            spare = spare - ViewUtil.measureText(mAmountCentView);
        }

        // 适合的文字的大小
        int suitableSize = ViewUtil.getTextSize(spare, mAmountView, mDefaultAmountFontSize);

        // 适合的大小不超过默认的大小
        suitableSize = Math.min(mDefaultAmountFontSize, suitableSize);

        // An unchanged size returns false, so onMeasure skips the second measure pass.
        if (suitableSize == mAmountView.getTextSize()) {
            return major;
        }

        // update主体和cent大小
        mAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, suitableSize);
        // The decimal part never ends up larger than the integer part: with a default cent size of
        // 20 px and a fitted amount size of 18 px, both use 18 px.
        if (suitableSize < mDefaultCentFontSize) {
            mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, suitableSize);
        } else {
            mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCentFontSize);
        }

        major = true;
        return major;
    }

    private void create(Context context) {

        //  加载组件
        LayoutInflater.from(context).inflate(R.layout.money_view, this, true);

        // 现价行与原价行
        mGroupAmount = findViewById(R.id.group_amount);
        mGroupOriginalAmount = findViewById(R.id.group_original_amount);

        // 字体大小
        mDefaultCentFontSize = ViewUtil.getSize(context, 20);
        mDefaultOriginFontSize = ViewUtil.getSize(context, 20);
        mDefaultAmountFontSize = ViewUtil.getSize(context, 32);
        mDefaultCurrencyFontSize = ViewUtil.getSize(context, 26);

        mCurrencyView = findViewById(R.id.text_currency);
        mAmountView = findViewById(R.id.text_amount);
        mAmountCentView = findViewById(R.id.text_amount_cent);
        mCurrencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCurrencyFontSize);
        mAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultAmountFontSize);
        mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCentFontSize);

        mOriginalCurrencyView = findViewById(R.id.text_original_currency);
        mOriginalCurrencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultOriginFontSize);

        mOriginalAmountView = findViewById(R.id.text_original_amount);
        // The original price always shows struck through.
        mOriginalAmountView.setPaintFlags(mOriginalAmountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mOriginalAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultOriginFontSize);

        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    /**
     * The first pass gives the measured widths adjustTextSize needs, and the second pass applies a
     * shrunken size to the layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //최초 ratio에 따라 설정
        int[] ret = RatioSizeUtil.processSize(mRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(ret[0], ret[1]);
        //아래는 size가 고정되지 않은 내부에서 size 결정
        if (adjustTextSize()) {
            //max-size 감안하여 다시측정하고 배치
            super.onMeasure(ret[0], ret[1]);
        }
    }

    public void setAmount(String amount) {

        // An amount without a dot shows only the integer part and hides the ".00" decimal view, so
        // that view's width is not subtracted when fitting.
        if (amount.contains(".")) {
            // Splits on the first dot only; "12.5" shows "12" and ".5", and a trailing "12." keeps
            // an empty second part, so it shows "12" and ".".
            String[] arr = amount.split("\\.", -1);
            mAmountView.setText(arr[0]);
            mAmountCentView.setText("." + arr[1]);
            mAmountCentView.setVisibility(VISIBLE);
        } else {
            mAmountView.setText(amount);
            mAmountCentView.setText(".00");
            mAmountCentView.setVisibility(GONE);
        }

        // An empty amount hides the whole view, original price included.
        setVisibility(TextUtils.isEmpty(amount) ? GONE : VISIBLE);
        // Refits against the last measured width; at first measure, before any width exists, this
        // does nothing.
        adjustTextSize();
    }

    public void setAmountCentFont(int size, String name) {
        ViewUtil.setTypeface(mAmountCentView, name);
        // 大于0时更新默认大小
        int temp = ViewUtil.getSize(getContext(), size);
        // Zero or negative sizes keep the previous default; the text size is always reset to the
        // default, undoing any earlier shrink until the next measure.
        if (temp > 0) {
            mDefaultCentFontSize = temp;
        }
        mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCentFontSize);
    }

    public void setAmountFont(int size, String name) {
        ViewUtil.setTypeface(mAmountView, name);
        // 大于0时更新默认大小
        int temp = ViewUtil.getSize(getContext(), size);
        if (temp > 0) {
            mDefaultAmountFontSize = temp;
        }
        mAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultAmountFontSize);
    }

    /**
     * The current price row and the original price row share one alignment.
     */
    public void setAmountGravity(int gravity) {
        mGroupAmount.setGravity(gravity);
        mGroupOriginalAmount.setGravity(gravity);
    }

    /**
     * Only the current price is recoloured; the original price keeps its colour from the layout.
     */
    public void setColor(int color) {
        mCurrencyView.setTextColor(color);
        mAmountView.setTextColor(color);
        mAmountCentView.setTextColor(color);
    }

    /**
     * One symbol serves both the current and the original price.
     */
    public void setCurrency(String currency) {
        mCurrencyView.setText(currency);
        mOriginalCurrencyView.setText(currency);
    }

    public void setCurrencyFont(int size, String name) {
        ViewUtil.setTypeface(mCurrencyView, name);
        // 大于0时更新默认大小
        int temp = ViewUtil.getSize(getContext(), size);
        if(temp > 0) {
            mDefaultCurrencyFontSize = temp;
        }
        mCurrencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCurrencyFontSize);
    }

    @Override
    public void setHeightWidthRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    public void setOriginalAmount(String originalAmount) {
        // The original currency symbol is shown or hidden together with the original amount.
        int visibility = TextUtils.isEmpty(originalAmount) ? GONE : VISIBLE;
        mOriginalAmountView.setVisibility(visibility);
        mOriginalCurrencyView.setVisibility(visibility);
        mOriginalAmountView.setText(originalAmount);
    }
}
