/*
 * Runs one-shot scale and fade animations on a view and passes their start and end to an optional
 * callback. Each preset method sets fixed from and to values and a 500 ms duration, then hands off
 * to animateScale or animateAlpha. Those two build the animator, attach a listener that forwards
 * to the callback, and start it at once.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Has only static methods, so it keeps no state between animations, and each call starts an
 * independent animator on the given view.
 */
public class AnimationHelper {


    /**     * 缩放动画 0.8 - 1.0     * @param view     * @param callback     */
    public static void scaleUp(View view, AnimationCallback callback) {
        // Pairs with shrink: running this after shrink brings the view back from the 0.8 that
        // shrink left it at to 1.0.
        animateScale(view, 0.8f, 1.0f, 500, callback);
    }

    public static void scaleOut(View view, AnimationCallback callback) {
        // Ends at scale 0, so the view still takes its layout space but is drawn at zero size;
        // nothing here changes its visibility.
        animateScale(view, 1.0f, 0, 500, callback);
    }


    public static void scaleIn(View view, AnimationCallback callback) {
        animateScale(view, 0f, 1.0f, 500, callback);
    }


    public static void shrink(View view, AnimationCallback callback) {
        animateScale(view, 1.0f, 0.8f, 500, callback);
    }

    /**
     * Scales both axes together from start to end. The start value is applied as soon as the
     * animation runs, so a view at some other scale jumps to start first.
     */
    public static void animateScale(final View view, float start, float end, int duration, final AnimationCallback callback){
        AnimatorSet set =new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", start,  end);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", start,  end);
        set.setDuration(duration);
        // with() ties the Y animator to the X one, so both begin together and share the set's
        // duration.
        set.play(objectAnimatorX).with(objectAnimatorY);
        // If the set is cancelled, the framework still calls onAnimationEnd after
        // onAnimationCancel, so callback.onEnd also runs when the animation is cut short.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (callback != null){
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (callback != null){
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Property animators need a thread with a Looper, normally the main thread, so this must
        // be called from one.
        set.start();
    }

    /**     * 显示动画 0-1.0     * @param view     * @param callback     */
    public static void fadeIn(View view, AnimationCallback callback) {
        animateAlpha(view, 0f, 1.0f, 500, callback);
    }

    public static void fadeToHalf(View view, AnimationCallback callback) {
        animateAlpha(view, 1.0f, 0.5f, 500, callback);
    }


    public static void restoreAlpha(View view, AnimationCallback callback) {
        animateAlpha(view, 0.5f, 1.0f, 500, callback);
    }


    /**     * 消失动画 0.5-0     * @param view     * @param callback     */
    public static void fadeOut(View view, AnimationCallback callback) {
        // Starts from 0.5 rather than 1.0, so it carries on from where fadeToHalf ends; a fully
        // opaque view first drops straight to half.
        animateAlpha(view, 0.5f, 0, 500, callback);
    }

    /**     * 动画的执行体     * @param view     * @param from     * @param to     * @param duration     * @param callback     */
    public static void animateAlpha(final View view, float from, float to, int duration, final AnimationCallback callback) {
        // ObjectAnimator resolves the "alpha" property name to the view's setAlpha, and the first
        // value is applied when the animation starts.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        objectAnimator.setDuration(duration);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //如果调用者有监听，则调起它的此方法
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后，如果调用者有监听，则调起它的此方法
                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Package-private, so only code in this package can supply a callback; callers elsewhere can
     * pass only null, which skips both hooks.
     */
    interface AnimationCallback {
        void onStart();

        void onEnd();
    }


}
