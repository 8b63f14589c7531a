/*
 * Renders a marker image as a rounded text bubble with a downward tail, stacked above an optional
 * icon bitmap. bindData reads the style from JSON into pixel fields and configures the shared text
 * paint. measure derives the bubble size from the text bounds and the combined canvas size.
 * getBitmapImpl draws the bubble, then the text, then the icon onto a bitmap of that size and
 * passes it to the callback. Calls must run bindData, then measure, then getBitmapImpl, since each
 * step reads fields the previous one sets.
 */
package com.alibaba.griver.map.embedview.mapbiz.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.utils.DensityUtil;
import com.alibaba.griver.map.embedview.mapbiz.ui.H5MapContainer;
import com.alibaba.griver.map.embedview.mapbiz.utils.H5MapUtils;

/**
 * 渲染带气泡提示的marker
 * +-------------+
 * |  Bubble     |
 * |       <>    |
 * +-------------+
 *         +-------+---------+
 *         |  marker icon    |
 *         +-----------------+
 */
class MarkerLabel extends MarkerStyle {
    /** 气泡样式 */
    private int mBgColor;
    /** 文本样式 */
    private int mTextColor;
    /**
     * Text size in pixels, converted from dp; it also sets the bubble's vertical padding at half
     * its value.
     */
    private int mFontSize;
    /** 文本相关 */
    private String mContent;
    /** 气泡相关  */
    private int mBubbleMargin;
    private int mBorderRadius;
    /**
     * Half the side of the square that, rotated 45 degrees, forms the tail; mBubbleHeight includes
     * it.
     */
    private int mBubbleTailSize;
    private int mTopBottomPadding;
    private int mPadding;
    /**
     * Set by measure and read by every draw step to place the bubble, text and icon.
     */
    private int mBubbleWidth;
    private int mBubbleHeight;
    private Paint mTextPaint;
    /** 图标 */
    private Bitmap mMarkerIcon;
    /**
     * Zero when there is no icon, so the layout reduces to the bubble alone.
     */
    private int mMarkerWidth;
    private int mMarkerHeight;

    public MarkerLabel(H5MapContainer container, Bitmap iconBmp) {
        super(container);
        mMarkerIcon = iconBmp;
        if (null != iconBmp) {
            this.mMarkerWidth = iconBmp.getWidth();
            this.mMarkerHeight = iconBmp.getHeight();
        } else {
            this.mMarkerWidth = 0;
            this.mMarkerHeight = 0;
        }

        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.5f));
    }

    private void drawBubble(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mBgColor);
        paint.setAlpha(0xFF);

        RectF rectF = new RectF();
        rectF.set(0, 0, mBubbleWidth, mBubbleHeight - mBubbleTailSize);
        // Centres the bubble over a wider icon, e.g. icon 60 px and bubble 40 px gives an offset
        // of 10.
        int xOffset = mBubbleWidth >= mMarkerWidth ? 0 : (mMarkerWidth - mBubbleWidth) / 2;
        final int sc0 = canvas.save();
        canvas.translate(xOffset, 0);
        canvas.drawRoundRect(rectF, mBorderRadius, mBorderRadius, paint);

        // draw tail
        int centerX = mBubbleWidth / 2, centerY = mBubbleHeight - (int) (mBubbleTailSize * Math.sqrt(2));
        // The square's centre sits tail*sqrt(2) above the full bubble height, so after rotation
        // its lower corner touches the bottom edge, while its upper corner is hidden inside the
        // body drawn above.
        rectF.set(centerX - mBubbleTailSize, centerY - mBubbleTailSize, centerX + mBubbleTailSize, centerY + mBubbleTailSize);
        int sc = canvas.save();
        // Rotates about the square's own centre; the save/restore pair keeps the rotation off
        // later drawing.
        canvas.rotate(45, rectF.centerX(), rectF.centerY());
        canvas.drawRoundRect(rectF, 2f, 2f, paint);
        canvas.restoreToCount(sc);

        // Drops the horizontal shift so drawText and drawMarkerIcon apply their own offsets from
        // the origin.
        canvas.restoreToCount(sc0);
    }

    private void drawMarkerIcon(Canvas canvas) {
        if (null == mMarkerIcon) {
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Mirror of the bubble offset: a narrower icon is centred under the bubble.
        int xOffset = mMarkerWidth >= mBubbleWidth ? 0 : (mBubbleWidth - mMarkerWidth) / 2;

        final int sc0 = canvas.save();
        // The icon starts below the whole bubble, tail included, plus the fixed margin.
        canvas.translate(xOffset, mBubbleHeight + mBubbleMargin);
        canvas.drawBitmap(mMarkerIcon, 0, 0, paint);
        canvas.restoreToCount(sc0);
    }

    private void drawText(Canvas canvas) {
        final Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float top = fm.top, bottom = fm.bottom;
        // Centres text in the body without the tail; top is negative. Example: body 40, top -15,
        // bottom 4 gives 20 + 7.5 - 2 = 25.
        int textBaseLineY = (int) ((mBubbleHeight - mBubbleTailSize) / 2 - top / 2 - bottom / 2);
        int xOffset = mBubbleWidth >= mMarkerWidth ? 0 : (mMarkerWidth - mBubbleWidth) / 2;

        // Uses the same x offset as drawBubble so the text stays inside the bubble's left padding.
        canvas.drawText(mContent, xOffset + mPadding, textBaseLineY, mTextPaint);
    }

    @Override
    public MarkerStyle bindData(JSONObject data) {
        Context context = getContext();
        // Without a context nothing is read, and every field keeps its previous value.
        if (null == context) {
            return this;
        }
        this.mContent = data.getString("content");
        this.mTextColor = H5MapUtils.convertRGBAColor(data.getString("color"));
        this.mFontSize = DensityUtil.dip2px(context, H5MapUtils.getFloatValue(data, "fontSize", 14.0f));
        this.mBorderRadius = DensityUtil.dip2px(context, H5MapUtils.getFloatValue(data, "borderRadius", 20.0f));
        this.mBgColor = H5MapUtils.convertRGBAColor(data.getString("bgColor"), -1);
        this.mPadding = DensityUtil.dip2px(context, H5MapUtils.getFloatValue(data, "padding", 10.0f));
        // Derived, not read from data: a 28 px font gives 14 px above and below the text.
        this.mTopBottomPadding = mFontSize / 2;
        // Tail size and icon gap are fixed at 4 dp and 5 dp whatever the data holds.
        this.mBubbleTailSize = DensityUtil.dip2px(context, 4);
        this.mBubbleMargin = DensityUtil.dip2px(context, 5);

        this.mTextPaint.setColor(mTextColor);
        this.mTextPaint.setTextSize(mFontSize);
        return this;
    }

    @Override
    public void getBitmapImpl(Callback callback) {
        final Bitmap bitmap = Bitmap.createBitmap(mMeasuredWidth, mMeasuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Order matters: the text must be drawn after the bubble so that the fill does not cover
        // it.
        drawBubble(canvas);
        drawText(canvas);
        drawMarkerIcon(canvas);
        callback.call(bitmap, 0);
    }

    @Override
    public boolean measure() {
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mContent, 0, mContent.length(), rect);

        // Example: text 100 px wide with 20 px padding gives a 140 px bubble.
        this.mBubbleWidth = rect.width() + 2 * mPadding;
        this.mBubbleHeight = rect.height() + 2 * mTopBottomPadding + mBubbleTailSize;

        // The canvas is as wide as the wider part; its height is the bubble height plus the margin
        // plus the icon height.
        this.mMeasuredWidth = Math.max(mBubbleWidth, mMarkerWidth);
        this.mMeasuredHeight = rect.height() + 2 * mTopBottomPadding + mBubbleTailSize + mMarkerHeight + mBubbleMargin;
        return true;
    }
}
