/*
 * Draws a white rounded background with a centred icon for a host View: either a still refresh
 * icon or a loading icon turned by a repeating animator. The host calls updateBounds once its size
 * is known, then calls drawRefresh or drawLoading from its own draw pass. Each animator update
 * stores the current angle and invalidates the host, so drawLoading runs again with the new
 * rotation. startAnimation and cancelAnimation start and stop the spin.
 */
package my.com.dorrevia.ewallet.view.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.view.widget.util.WindowUtils;

public class RefreshLoadingDrawHelper {

    private static final String TAG = "RefreshLoading";



    private Resources resources;
    private View view;
    private Paint paint;

    private Drawable refreshDrawable;
    private Drawable loadingDrawable;
    private int iconSize;
    private int[] position;
    private int[] center;

    private ValueAnimator rotateAnimator;
    private float rotateAngle;

    /** 圆角幅度 */
    private int cornerRadius;

    public RefreshLoadingDrawHelper(View view) {
        paint = new Paint();

        position = new int[2];
        center = new int[2];

        this.view = view;
        resources = view.getResources();

        paint.setColor(Color.WHITE);

        init();
    }

    private void init() {
        refreshDrawable = resources.getDrawable(R.drawable.paymentcode_refresh);
        loadingDrawable = resources.getDrawable(R.drawable.paymentcode_loading);
        // Both icons share this 40 dp square size.
        iconSize = WindowUtils.dpToPx(resources, 40);

        // One turn every 2000 ms at constant speed, so the angle grows by 180 degrees a second;
        // 500 ms in, it is 90.
        rotateAnimator = ValueAnimator.ofFloat(0, 360).setDuration(2000);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The repeat count becomes infinite when a run starts and goes back to zero on
                // cancel, so the spin loops until cancelAnimation.
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                rotateAnimator.setRepeatCount(0);
            }
        });
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotateAngle = (float) animation.getAnimatedValue();
                view.invalidate();
            }
        });
    }

    public void startAnimation() {
        rotateAnimator.start();
    }

    public void cancelAnimation() {
        rotateAnimator.cancel();
    }

    public void updateBounds() {
        int width = view.getWidth();
        int height = view.getHeight();
        // Skips a view that has no size yet; the drawables keep their earlier bounds until a call
        // with a positive size.
        if (width > 0 && height > 0) {
            int paddingStart = view.getPaddingLeft();
            int paddingEnd = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();

            // The centre is taken in the padded content area. For example, width 200 with 10 px
            // padding on each side gives 90; an 80 px icon then gets its left edge at 50, and the
            // later translate by the left padding draws it from 60 to 140, centred in the view.
            center[0] = (width - paddingStart - paddingEnd) / 2;
            center[1] = (height - paddingTop - paddingBottom) / 2;

            position[0] = center[0] - iconSize / 2;
            position[1] = center[1] - iconSize / 2;

            loadingDrawable.setBounds(position[0], position[1], position[0] + iconSize, position[1] + iconSize);
            refreshDrawable.setBounds(position[0], position[1], position[0] + iconSize, position[1]  + iconSize);
        }
    }

    public void drawLoading(Canvas canvas) {
        canvas.save();

        // The background is drawn before the padding translate, so it fills the whole view.
        drawBackground(canvas);

        canvas.translate(view.getPaddingLeft(), view.getPaddingTop());
        // The pivot is the icon centre in the translated coordinates, so the icon spins in place.
        canvas.rotate(rotateAngle, center[0], center[1]);
        loadingDrawable.draw(canvas);

        canvas.restore();
    }

    public void drawRefresh(Canvas canvas) {
        canvas.save();

        drawBackground(canvas);

        canvas.translate(view.getPaddingLeft(), view.getPaddingTop());
        refreshDrawable.draw(canvas);

        canvas.restore();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private void drawBackground(Canvas canvas) {
        RectF rectF = new RectF(0, 0, view.getWidth(), view.getHeight());
        // A corner radius of 0, the default, draws square corners.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }
}
