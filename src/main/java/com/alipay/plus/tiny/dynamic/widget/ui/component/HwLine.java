/*
 * Draws one horizontal solid or dashed line centred in its own bounds. The measured height equals
 * the stroke thickness, so the view is exactly one line tall. The path, stroke width and dash
 * effect are all rebuilt in onSizeChanged, and onDraw only replays that path. Values passed to the
 * setters therefore show once the view is next measured and sized.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/** 水平线组件 */
public class HwLine extends View {
    private final Paint paint = new Paint();
    private final Path path = new Path();

    // 线宽
    private int lineWidth = 0;
    // 线高
    private int lineHeight = 5;
    // 线样式：虚线、实线
    private String style = "solid";

    public HwLine(Context context) {
        super(context);
    }

    public HwLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * lineHeight is kept in dp and converted to px here. The same value sets both the measured
     * height and the stroke width, so the stroke fills the view top to bottom.
     */
    private int getLineHeight() {
        return ViewUtil.dp2px(getContext(), lineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is ignored; the width follows the parent's spec as
        // usual.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getLineHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getLineHeight());
        path.reset();
        // A width of 0 or less means full width, and after the first size change the field holds
        // that width from then on. Example: w = 300 and lineWidth = 200 give leftPoint 50 and
        // rightPoint 250.
        if (lineWidth <= 0) {
            lineWidth = w;
        }
        // 水平居中的位置
        float leftPoint = (w - lineWidth) / 2f;
        float rightPoint = leftPoint + lineWidth;
        // The stroke is centred on the vertical middle, so its whole thickness falls inside the view.
        path.moveTo(leftPoint, h / 2f);
        path.lineTo(rightPoint, h / 2f);
        switch (style) {
            case "dashed":
                // Dash and gap are each as long as the line is thick, so a 5 px line draws 5 px
                // dashes with 5 px gaps.
                PathEffect effect = new DashPathEffect(new float[] { getLineHeight(), getLineHeight() }, 0);
                paint.setPathEffect(effect);
                break;
            case "solid":
            default:
                paint.setPathEffect(null);
                break;
        }
        invalidate();
    }

    public void setColor(String color) {
        // A colour string that Color.parseColor rejects leaves the line black.
        int intColor = Color.BLACK;
        try{
            intColor = Color.parseColor(color);
        }catch (IllegalArgumentException ignore){}
        paint.setColor(intColor);
        invalidate();
    }

    public void setHeight(int height) {
        // Zero or negative heights fall back to 5 dp; the value is read at the next measure and
        // size change.
        lineHeight = height > 0 ? height : 5;
    }

    public void setStyle(String style) {
        this.style = style;
        invalidate();
    }

    /**
     * Used as pixels, like the view width w it is compared with, and read only in onSizeChanged.
     */
    public void setWidth(int width) {
        this.lineWidth = width;
    }
}
