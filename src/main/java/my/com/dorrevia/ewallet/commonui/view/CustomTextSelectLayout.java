/*
 * A labelled selection field shown in one of three looks. In the initial look the label is large
 * and the content hidden. In the selected look a smaller label sits above the chosen text. In the
 * error look the label and underline turn red and a message appears. updateState and
 * updateErrorState record the state and its text, then call the matching show method, which
 * restyles the label, content, indicator, underline and error view together. When saveStateEnabled
 * is true, the label, state and text are saved and replayed through updateState on restore.
 */
package my.com.dorrevia.ewallet.commonui.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torlador.uikitsdk.view.LibUiConfigKt;

import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * 【自定义的文本选择器】
 */
public class CustomTextSelectLayout extends LinearLayout {

    Context mContext;

    private TextView labelView;
    private TextView contentView;
    private ImageView indicatorView;
    private View lineView;
    private TextView errorView;
    private LinearLayout contentLayout;

    /**
     * These are colour resource IDs, resolved with ContextCompat.getColor each time a show method
     * runs, so a value set through a setter survives later state changes.
     */
    private int labelColor = R.color.tngd_787878;
    private int lineColor = R.color.tngd_787878;

    /**
     * showInit and showSelected put this drawable back after an error has swapped in the error
     * indicator.
     */
    private int iconRes = R.drawable.icon_pull01;

    private LayoutState state = LayoutState.INIT;
    /**
     * Holds the chosen text or the error message, so onSaveInstanceState can store it together
     * with the state.
     */
    private String stateMsg = "";
    String lableInfo;

    public enum LayoutState {
        // 初始状态
        INIT,
        // 选择文字后状态
        SELECTED,
        // 错误状态
        ERROR
    }

    public CustomTextSelectLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTextSelectLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextSelectLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void showError(String errMsg, boolean errorwithContent) {
        labelView.setTextColor(ContextCompat.getColor(mContext, R.color.tngd_FF3B30));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        labelView.setText(lableInfo);
        // updateState passes false here, which hides and clears the content. updateErrorState
        // passes true, which keeps a chosen value visible beside the error.
        if (!errorwithContent) {
            contentView.setVisibility(INVISIBLE);
            contentView.setText("");
        }
        indicatorView.setImageResource(R.drawable.mistake_indicator);
        // The height is changed in the existing layout params, and requestLayout makes the new 2
        // dp height take effect.
        lineView.getLayoutParams().height = TngDensityUtil.dp2px(2);
        lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tngd_FF3B30));
        lineView.requestLayout();
        errorView.setVisibility(VISIBLE);
        errorView.setText(errMsg);
    }

    private void showInit() {
        labelView.setTextColor(ContextCompat.getColor(mContext, labelColor));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        labelView.setText(lableInfo);
        // GONE drops the content row from layout, while INVISIBLE on the error view keeps its
        // space reserved.
        contentView.setVisibility(GONE);
        indicatorView.setImageResource(iconRes);
        lineView.getLayoutParams().height = TngDensityUtil.dp2px(1);
        lineView.setBackgroundColor(ContextCompat.getColor(mContext, lineColor));
        lineView.requestLayout();
        errorView.setVisibility(INVISIBLE);
    }

    private void showSelected(String contentStr) {
        labelView.setTextColor(ContextCompat.getColor(mContext, labelColor));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        labelView.setText(lableInfo);
        contentView.setVisibility(VISIBLE);
        contentView.setText(contentStr);
        indicatorView.setImageResource(iconRes);
        lineView.getLayoutParams().height = TngDensityUtil.dp2px(1);
        lineView.setBackgroundColor(ContextCompat.getColor(mContext, lineColor));
        lineView.requestLayout();
        errorView.setVisibility(INVISIBLE);
    }


    public LayoutState getLastState() {
        return state;
    }

    public TextView getTvContent() {
        return contentView;
    }

    public TextView getTvLable() {
        return labelView;
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.custom_text_select_layout, this, true);
        contentLayout = findViewById(R.id.ll_content);
        labelView = findViewById(R.id.tv_lable);
        contentView = findViewById(R.id.tv_content);
        indicatorView = findViewById(R.id.iv_indicator);
        lineView = findViewById(R.id.line);
        errorView = findViewById(R.id.tv_error);
    }

    /**
     * Off by default; while it is false, saving and restoring work as in a plain LinearLayout.
     */
    public boolean saveStateEnabled = false;

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            // Any Throwable raised during restore is logged instead of propagating.
            super.onRestoreInstanceState(state);
            // The label is set first and the state is then replayed through updateState, so the
            // views are restyled as well as the fields set.
            if (saveStateEnabled && state instanceof CustomTextSelectLayoutSaveState) {
                CustomTextSelectLayoutSaveState saveState = (CustomTextSelectLayoutSaveState) state;
                setLableInfo(saveState.getText());
                updateState(saveState.getState(), saveState.getExtraMsg());
            }
        }catch (Throwable e){
            LibUiConfigKt.getLogger().e(e);
        }
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        if (!saveStateEnabled) {
            return superState;
        }
        if (superState == null) {
            superState = AbsSavedState.EMPTY_STATE;
        }
        return new CustomTextSelectLayoutSaveState(superState, lableInfo, state, stateMsg);
    }

    public void setContentColor(int colorId) {
        contentView.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    /**
     * The icon is set as the indicator's background, but the show methods set iconRes as the image
     * source, so it reaches the image slot only at the next showInit or showSelected.
     */
    public void setImageIcon(int icon) {
        iconRes = icon;
        indicatorView.setBackgroundResource(icon);
    }

    public void setLabelColor(int color) {
        labelColor = color;
        labelView.setTextColor(ContextCompat.getColor(mContext, labelColor));
    }

    public void setLableInfo(String lableStr) {
        lableInfo = lableStr;
        if (labelView != null) labelView.setText(lableStr);
    }

    public void setLineColor(int color) {
        lineColor = color;
        lineView.setBackgroundColor(ContextCompat.getColor(mContext, lineColor));
    }

    /**
     * Takes a resource ID and applies it as the content row's background.
     */
    public void setTextBackgroundColor(int bgColor) {
        contentLayout.setBackgroundResource(bgColor);
    }

    /**
     * Only the reference is replaced; later state changes and getTvContent act on the supplied
     * view.
     */
    public void setTvContent(TextView contentView) {
        this.contentView = contentView;
    }

    public void setTvLable(TextView lableView) {
        this.labelView = lableView;
    }

    public void updateErrorState(String errMsg) {
        this.state = LayoutState.ERROR;
        this.stateMsg = errMsg;
        showError(errMsg,true);
    }

    /**
     * For SELECTED the second argument is the chosen text, and for ERROR it is the error message.
     */
    public void updateState(LayoutState state, String contentOrError) {
        this.state = state;
        this.stateMsg = contentOrError;
        if (LayoutState.INIT == state) {
            showInit();
        } else if (LayoutState.SELECTED == state) {
            showSelected(contentOrError);
        } else if (LayoutState.ERROR == state) {
            showError(contentOrError,false);
        }
    }
}
