/*
 * Shows a bottom PIN-entry popup over an activity, sized to the full screen, and can dim the
 * activity window. create runs the builder constructor, which inflates the layout and wires the
 * popup, the PIN view callbacks, the close and forget-PIN buttons, and a global layout listener.
 * The setters then attach callbacks, and show posts the display to the current thread's handler.
 * The layout listener resizes a spacer to the soft keyboard height and dismisses the popup once
 * the keyboard closes. Every exit goes through the overridden dismiss, which restores the dim,
 * hides the keyboard, removes the listener and tells the dismiss callback whether entry was left
 * unfinished.
 */
package my.com.dorrevia.common.pincode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import app.pin.PinPopupTrack;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.aliservice.link.DeeplinkDispatcher;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

import org.jetbrains.annotations.NotNull;

public class PinCodeInputDialogUtil {

    /**
     * Shortcut with the mask on and only an input callback, so close, forget-PIN and dismiss
     * events reach no caller callback.
     */
    public static void show(Activity activity, Callback<String> inputCallback) {
        create(activity)
                .setInputCallback(inputCallback)
                .setMaskOn(true)
                .show(activity);
    }

    /**
     * The activity must be non-null. With null the constructor returns early and never creates the
     * popup or views, so show and isShowing have nothing to work on.
     */
    public static PinCodeInputDialogBuilder create(Activity activity) {
        return new PinCodeInputDialogBuilder(activity);
    }

    public static interface Callback<DATA> {

        void call(DATA data);
    }

    public static final class PinCodeInputDialogBuilder {

        /**
         * When true, show dims the activity window and dismiss restores it. It is read at both
         * moments, so changing it between them unbalances the dim.
         */
        private boolean maskOn;
        private PopupWindow popupWindow;
        private Callback<String> inputCallback;
        private Callback<Boolean> pinForgetCallback;
        private Callback<Boolean> closeCallback;
        private Callback<Boolean> dismissCallback;
        private PinCodeView pinCodeView;
        private View rootLayout;
        /**
         * Set only when a full PIN is entered, so dismissCallback receives false after completion
         * and true for every other exit.
         */
        private boolean inputFinished;
        /**
         * Starts true so the PIN-field tracking event fires only on the first text entered, once
         * per builder.
         */
        private boolean pendingInputClick = true;
        private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

        /**
         * Sizes the popup to the real display height, system bars included. It returns realHeight
         * minus the app-usable height, the space taken by system decorations. For example, 2400
         * real and 2280 app gives an offset of 120. The corner-radii array holds x/y pairs for
         * top-left, top-right, bottom-right and bottom-left, so only the top corners get the 10dp
         * rounding.
         */
        private int configureWindow(Activity activity, PopupWindow popupWindow, View rootLay) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(metric); // 屏幕高度
            final int realHeight = metric.heightPixels;
            // Reuses the same metrics object. getMetrics overwrites heightPixels with the
            // app-usable height, so realHeight must be read before this call.
            wm.getDefaultDisplay().getMetrics(metric); // 屏幕高度
            final int appHeight = metric.heightPixels;
            float radius = TngDensityUtil.dp2px(10);
            PaintDrawable bg = new PaintDrawable(Color.WHITE);
            bg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            rootLay.setBackground(bg);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // A full-screen height with clipping disabled lets the popup cover the area under the
            // system bars; the spacer view then positions the content above the keyboard.
            popupWindow.setHeight(realHeight);
            popupWindow.setTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(false);
            // Focusable is needed so the PIN view inside the popup can take keyboard input.
            popupWindow.setFocusable(true);
            return realHeight - appHeight;
        }

        public boolean isShowing() {
            return popupWindow.isShowing();
        }

        public PinCodeInputDialogBuilder setCloseCallback(Callback<Boolean> closeCallback) {
            this.closeCallback = closeCallback;
            return this;
        }

        public PinCodeInputDialogBuilder setDismissCallback(Callback<Boolean> dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }

        public PinCodeInputDialogBuilder setInputCallback(Callback<String> inputCallback) {
            this.inputCallback = inputCallback;
            return this;
        }

        public PinCodeInputDialogBuilder setMaskOn(boolean maskOn) {
            this.maskOn = maskOn;
            return this;
        }

        public PinCodeInputDialogBuilder setPinForgetCallback(Callback<Boolean> pinForgetCallback) {
            this.pinForgetCallback = pinForgetCallback;
            return this;
        }

        /**
         * Does nothing when the popup is already showing. The work is posted to a Handler bound to
         * the calling thread's Looper, so show must be called from a thread that has one, usually
         * the main thread.
         */
        public void show(final Activity targetActivity) {
            if (!popupWindow.isShowing()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is checked again when the posted work runs, because it may
                        // have finished after show was called.
                        if (targetActivity== null) return;
                        if (targetActivity.isFinishing()) return;
                        if (maskOn) {
                            WindowManager.LayoutParams lp = targetActivity.getWindow().getAttributes();
                            // Sets the whole activity window to 30% opacity. dismiss puts it back
                            // to 1.0 and clears FLAG_DIM_BEHIND.
                            lp.alpha = 0.3f;
                            targetActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            targetActivity.getWindow().setAttributes(lp);
                        }
                        // The listener is added before the popup appears, so the first layout pass
                        // with the keyboard is seen. dismiss removes it from the content view
                        // captured in the constructor, so show should be given that same activity.
                        targetActivity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                        popupWindow.showAtLocation((View) targetActivity.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
                        InputMethodManager imm = (InputMethodManager) targetActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.showSoftInput(pinCodeView, InputMethodManager.SHOW_IMPLICIT);
                        rootLayout.requestLayout();
                        // Request start tracker/monitor
                        PinPopupTrack.trackPageStart(targetActivity);
                        PinPopupTrack.trackExpose(targetActivity);
                    }
                });
            }
        }

        /**
         * The order matters here. The popup must exist before the click and PIN callbacks that
         * dismiss it can fire, and configureWindow must run before the layout listener because the
         * listener reads its offset.
         */
        private PinCodeInputDialogBuilder(@Nullable final Activity activity) {
            if (activity == null) return;
            final View inflate = View.inflate(activity, R.layout.common_dialog_pincode_input, null);
            pinCodeView = inflate.findViewById(R.id.pin_code);
            rootLayout = inflate.findViewById(R.id.rl);

            final View spaceView = inflate.findViewById(R.id.space);
            FontTextView titleDescTv = inflate.findViewById(R.id.title_desc_tv);
            FontTextView pinForgetTv = inflate.findViewById(R.id.pin_forget);
            FontTextView safeDescTv = inflate.findViewById(R.id.safe_desc_tv);
            // Each label is set through the multilingual helper from a text key, the matching
            // local string resource and the target view.
            MultilingualHelper.MultilingualText.setStrInMultilingual("pin_verify.label.enter_6pin", activity.getString(R.string.common_pin_dialog_title_desc), titleDescTv);
            MultilingualHelper.MultilingualText.setStrInMultilingual("pin_verify.button.forget_pin", activity.getString(R.string.common_pin_dailog_forget_pin), pinForgetTv);
            MultilingualHelper.MultilingualText.setStrInMultilingual("pin_verify.label.processed_safe", activity.getString(R.string.common_pin_dailog_safe_desc), safeDescTv);

            final View contentView = activity.findViewById(android.R.id.content);
            // Overrides dismiss so that every exit, whether PIN complete, close, forget-PIN or
            // keyboard hidden, runs the same cleanup before and after the real dismiss.
            popupWindow = new PopupWindow(inflate) {
                @Override
                public void dismiss() {
                    // Release mask
                    if (maskOn) {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        activity.getWindow().setAttributes(lp);
                    }

                    //Hide soft keyboard
                    pinCodeView.requestFocus();
                    InputMethodManager immDis = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (immDis != null) {
                        immDis.hideSoftInputFromWindow(pinCodeView.getWindowToken(), 0);
                    }
                    // Without removing the listener, later layout passes of the activity would
                    // keep resizing the spacer and calling dismiss on a closed popup.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    super.dismiss();
                    if (dismissCallback != null) {
                        // Runs after the window is gone. For example, a close click calls
                        // closeCallback(true) and then this callback with true, while a completed
                        // PIN gives false.
                        dismissCallback.call(!inputFinished);
                    }
                }
            };

            // Set soft input
            pinCodeView.setFocusable(true);
            pinCodeView.requestFocus();
            pinCodeView.setFocusableInTouchMode(true);
            pinCodeView.setCallback(new PinCodeView.Callback() {

                @Override
                public void onPinCodeInputFinished(@NotNull String pinStr) {
                    // The caller receives the PIN before inputFinished is set and the popup is
                    // dismissed, so the dismiss callback then reports false. trackPageEnd is sent
                    // only on this completion path.
                    if (inputCallback != null) inputCallback.call(pinStr);
                    inputFinished = true;
                    popupWindow.dismiss();
                    PinPopupTrack.trackPageEnd(activity);
                }

                @Override
                public void onPinCodeResponse(@NotNull String responsePin) {

                }

            });
            pinCodeView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // count greater than 0 means characters were inserted; deletions do not count
                    // as the first click.
                    if (count > 0 && pendingInputClick) {
                        PinPopupTrack.trackPinFieldClick(activity);
                        pendingInputClick = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });

            inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PinPopupTrack.trackCloseClick(activity);
                    if (closeCallback != null) {
                        closeCallback.call(true);
                    }
                    // Dismisses after the close callback, so that callback runs while the popup is
                    // still showing.
                    popupWindow.dismiss();
                }
            });

            inflate.findViewById(R.id.pin_forget).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PinPopupTrack.trackForgetPinClick(activity);
                    if (pinForgetCallback != null) {
                        pinForgetCallback.call(true);
                    }
                    // The popup is closed before the forgot-PIN deep link opens, so the cleanup
                    // finishes before the new screen starts.
                    popupWindow.dismiss();
                    DeeplinkDispatcher.Dispatcher.dispatchURI(activity, "tngdwallet://client/dl/register?login_ignore=true&INTENT_PURPOSE=INTENT_FORGOT_PIN");

                }
            });

            // Computed once at construction, so the system-bar offset is not updated if the
            // display changes afterwards.
            final int offsetY = configureWindow(activity, popupWindow, rootLayout);
            // Watch layout to adjust keboard
            onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                // Holds the last keyboard-hidden bottom value (zero or negative).
                // mSoftKeyboardHeight holds the last positive one, meaning the keyboard was seen
                // open.
                private int savedSoftKeyboardHeight;
                private int mSoftKeyboardHeight;
                private Rect mRectVisibleDisplayFrame = new Rect();
                private Point mPointRealDisplaySize = new Point();

                @Override
                public void onGlobalLayout() {
                    activity.getWindowManager().getDefaultDisplay().getSize(mPointRealDisplaySize);
                    contentView.getWindowVisibleDisplayFrame(mRectVisibleDisplayFrame);
                    // Gap between the display size from getSize and the bottom of the visible
                    // frame; a positive gap is taken as the keyboard height. For example, a
                    // display height of 2280 with the visible bottom at 1380 gives 900.
                    int bottom = mPointRealDisplaySize.y - mRectVisibleDisplayFrame.bottom;
                    if (bottom > 0) {
                        mSoftKeyboardHeight = bottom;
                        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                        if (offsetY == -savedSoftKeyboardHeight) {
                            // For example, saved -120 with offsetY 120 and a keyboard of 900 gives
                            // a spacer of 900 - (-120) = 1020.
                            layoutParams.height = mSoftKeyboardHeight - savedSoftKeyboardHeight;
                        } else {
                            // For example, a keyboard of 900 plus an offsetY of 120 gives a spacer
                            // of 1020, which lifts the content above the keyboard.
                            layoutParams.height = mSoftKeyboardHeight + offsetY;
                        }
                        spaceView.setLayoutParams(layoutParams);
                        spaceView.invalidate();
                    } else {
                        savedSoftKeyboardHeight = bottom;
                        // The popup is dismissed only if the keyboard had been seen open. This
                        // keeps a layout pass that happens before the keyboard first appears from
                        // closing it, while hiding the keyboard afterwards does close it.
                        if (mSoftKeyboardHeight > 0) {
                            mSoftKeyboardHeight = 0;
                            popupWindow.dismiss();
                        }
                    }
                }

            };
        }
    }

}
