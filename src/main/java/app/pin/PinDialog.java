/*
 * Builds and shows a bottom-sheet PIN entry popup over an activity and reports the result through
 * callbacks. The Builder constructor inflates the layout, creates a PopupWindow whose dismiss is
 * overridden, wires the PIN input and buttons, and prepares a global layout listener that tracks
 * the keyboard. The setters only store callbacks and flags, which are read later when the popup is
 * shown or dismissed. show posts displayPopup, which dims the activity if asked, registers the
 * listener, shows the popup and raises the keyboard. Closing, forgetting the PIN, finishing input
 * and the keyboard hiding all call the overridden dismiss, which undoes this setup and reports
 * whether a PIN was submitted.
 */
package app.pin;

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

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.URIDispatcherImp;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

import org.jetbrains.annotations.NotNull;

import app.malwarescan.WindowFlags;

public class PinDialog {

    /**
     * Creates a new PinDialog
     *
     * @param activity the activity to which this PIN Dialog is bind to
     * @return the newly created PinDialog
     */
    public static Builder newBuilder(Activity activity) {
        // Builder holds all state; PinDialog itself has none.
        return new Builder(activity);
    }

    /**
     * Builder
     */
    public static final class Builder {

        /**
         * PinDialog pop-up window
         */
        private PopupWindow popupWindow;

        /**
         * PinView
         */
        private PinCodeView pinCodeView;

        /**
         * Inner sheet layout that gets the rounded white background and is re-laid out on show;
         * the constructor's local rootView shadows it and refers to the activity content view
         * instead.
         */
        private View rootView;

        /**
         * Watches the activity content view for the keyboard while the popup is showing
         */
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        /**
         * The callback that will be called with the entered PIN once input is finished
         */
        private Callback2<String> pinCallback;

        /**
         * Whether a touch outside the sheet closes it; off unless setCancelable(true) is called.
         */
        private boolean cancelable;

        /**
         * The callback that will be called when the PinDialog is closed
         */
        private Callback2<Boolean> closeCallback;

        /**
         * The callback that will be called when the forget PIN button is clicked
         */
        private Callback2<Boolean> forgetCallback;

        /**
         * The callback that will be called when the PinDialog is dismissed
         */
        private Callback2<Boolean> dismissCallback;

        /**
         * true if the PinDialog should be shown with a dimmed background
         */
        private boolean dimBackground;

        /**
         * true if user put a pin any pin to the dialog already.
         */
        private boolean pinSubmitted;

        /**
         * true until the first digit has been typed
         */
        private boolean firstInput = true;

        /**
         * With a null activity nothing is inflated and the view fields stay null. Otherwise the
         * helpers run in this order because configureWindow needs the popupWindow made by
         * createPopupWindow, and the listener captures the softInputHeight it returns.
         */
        private Builder(Activity activity) {
            if (activity == null) {
                return;
            }
            View parentView = View.inflate(activity, R.layout.common_dialog_pincode_input, null);
            FontTextView titleDescTv = parentView.findViewById(R.id.title_desc_tv);
            pinCodeView = parentView.findViewById(R.id.pin_code);
            FontTextView forgetPinTv = parentView.findViewById(R.id.pin_forget);
            rootView = parentView.findViewById(R.id.rl);
            FontTextView safeDescTv = parentView.findViewById(R.id.safe_desc_tv);

            // Each label is set through the multilingual store by key, with the bundled resource
            // string passed alongside.
            TNGLanguageStoreManager.Companion.setStrInMultilingual("pin_verify.label.enter_6pin", activity.getString(R.string.common_pin_dialog_title_desc), titleDescTv);
            TNGLanguageStoreManager.Companion.setStrInMultilingual("pin_verify.button.forget_pin", activity.getString(R.string.common_pin_dailog_forget_pin), forgetPinTv);
            TNGLanguageStoreManager.Companion.setStrInMultilingual("pin_verify.label.processed_safe", activity.getString(R.string.common_pin_dailog_safe_desc), safeDescTv);

            createPopupWindow(activity, parentView);
            setupPinCodeInput(activity);
            bindCloseButton(activity, parentView);
            bindForgetButton(activity, parentView);
            // softInputHeight is the part of the real display height not reported by getMetrics,
            // e.g. 2400 real minus 2280 gives 120.
            int softInputHeight = configureWindow(activity, popupWindow, rootView);
            final View space = parentView.findViewById(R.id.space);
            final View rootView = activity.findViewById(android.R.id.content);

            // The listener is registered when the popup is shown and removed when it is dismissed.
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Reused buffers, so each layout pass fills existing objects instead of allocating
                // new ones.
                private Rect visibleFrame = new Rect();
                private Point screenSize = new Point();

                // lastOffset keeps the most recent non-positive offset seen while the keyboard was
                // down; keyboardHeight is non-zero only while the keyboard is judged up.
                private int lastOffset;
                private int keyboardHeight;

                @Override
                public void onGlobalLayout() {
                    activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    rootView.getWindowVisibleDisplayFrame(visibleFrame);

                    int visibleHeight = visibleFrame.bottom;
                    // A positive offset means the visible frame ends above the bottom of the
                    // display size, read as the keyboard being up, e.g. 2280 minus a visible
                    // bottom of 1380 gives 900.
                    int offset = screenSize.y - visibleHeight;

                    if (offset > 0) {
                        keyboardHeight = offset;

                       ViewGroup.LayoutParams spaceParams = space.getLayoutParams();
                       // With softInputHeight 120 and lastOffset 0 the spacer becomes 900 + 120 =
                       // 1020 pixels, lifting the PIN field above the keyboard; the else branch
                       // subtracts lastOffset instead.
                       if (softInputHeight != -lastOffset) {
                           spaceParams.height = keyboardHeight + softInputHeight;
                       } else {
                           spaceParams.height = keyboardHeight - lastOffset;
                       }

                        // Setting the params back is what applies the new spacer height.
                        space.setLayoutParams(spaceParams);
                        space.invalidate();

                    } else {
                        // Keyboard down: remember the offset, and if it had been up, treat its
                        // hiding as closing the sheet and dismiss the popup.
                        lastOffset = offset;
                        if (keyboardHeight > 0) {
                            keyboardHeight = 0;
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                }
            };
        }

        /**
         * 窗体的配置
         */
        private int configureWindow(Activity activity, PopupWindow window, View contentView) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
            int screenHeight = outMetrics.heightPixels;
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int mScreenHeight = outMetrics.heightPixels;
            float dia = TngDensityUtil.dp2px(10);
            PaintDrawable bg = new PaintDrawable(Color.WHITE);
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded by 10dp.
            bg.setCornerRadii(new float[]{dia, dia, dia, dia, 0, 0, 0, 0});
            contentView.setBackground(bg);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Full real display height with clipping off lets the window cover the whole display,
            // including the part outside the getMetrics height; the spacer then places the
            // content.
            window.setHeight(screenHeight);
            window.setTouchable(true);
            window.setClippingEnabled(false);
            window.setAnimationStyle(my.com.dorrevia.ewallet.library.ui.R.style.BottomDialog_Animation);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // cancelable is still false when this runs from the constructor; displayPopup applies
            // the final value.
            window.setOutsideTouchable(cancelable);
            // Focusable so the PIN field can take keyboard input and the back key reaches the
            // popup.
            window.setFocusable(true);
            return screenHeight - mScreenHeight;
        }

        /**
         * 创建popupwindow
         */
        private void createPopupWindow(Activity activity, View parentView) {
            popupWindow = new PopupWindow(parentView) {
                @Override
                public void dismiss() {
                    // Reverses the alpha and dim flag that displayPopup set; skipped when dimming
                    // was off.
                    if (dimBackground) {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        params.alpha = 1.0f;
                        WindowFlags.clearFlags(activity.getWindow(), WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        activity.getWindow().setAttributes(params);
                    }

                    pinCodeView.requestFocus();

                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.hideSoftInputFromWindow(pinCodeView.getWindowToken(), 0);
                    }
                    // Unregisters the keyboard listener so it stops resizing or dismissing once
                    // the popup is gone; displayPopup adds it again on the next show.
                    activity.<View>findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    super.dismiss();
                    // Runs after super.dismiss and receives true when the sheet closed without a
                    // PIN, false after onPinCodeInputFinished.
                    if (dismissCallback != null) {
                        dismissCallback.call(!pinSubmitted);
                    }
                }
            };
        }

        /**
         * 设置pincode校验，及输入
         */
        private void setupPinCodeInput(Activity activity) {
            pinCodeView.setFocusable(true);
            pinCodeView.requestFocus();
            pinCodeView.setFocusableInTouchMode(true);
            pinCodeView.setCallback(new PinCodeView.Callback() {

                @Override
                public void onPinCodeResponse(@NotNull String responsePin) {
                    LogUtils.Companion.i("onPinCodeResponse");
                }

                @Override
                public void onPinCodeInputFinished(@NotNull String pinCode) {
                    // The PIN goes to pinCallback before pinSubmitted is set and the popup
                    // dismissed, so dismissCallback then receives false.
                    if (pinCallback != null) {
                        pinCallback.call(pinCode);
                    }
                    pinSubmitted = true;
                    popupWindow.dismiss();
                    //验证pin页面离开
                    PinPopupTrack.trackPageEnd(activity);
                }
            });

            pinCodeView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { LogUtils.Companion.i("beforeTextChanged"); }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count > 0 means characters were inserted; firstInput is never reset, so the
                    // field event is sent at most once per Builder.
                    if (count > 0 && firstInput) {//发送spm
                        PinPopupTrack.trackPinFieldClick(activity);
                        firstInput = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) { LogUtils.Companion.i("afterTextChanged"); }
            });
        }

        /**
         * 绑定关闭按钮
         */
        private void bindCloseButton(Activity activity, View parentView) {
            parentView.findViewById(R.id.close).setOnClickListener(v -> onCloseClicked(activity, v));
        }

        /**
         * 绑定忘记pin按钮
         */
        private void bindForgetButton(Activity activity, View parentView) {
            parentView.findViewById(R.id.pin_forget).setOnClickListener(v -> onForgetPinClicked(activity, v));
        }


        /**
         * Sets the callback that will be called when the pin dialog is closed.
         * See {@link Builder#setDismissCallback}
         *
         * @param closeCallback the close callback
         * @return a reference to this Builder
         */
        public Builder setCloseCallback(Callback2<Boolean> closeCallback) {
            this.closeCallback = closeCallback;
            return this;
        }

        /**
         * Sets the callback that will be called when the pin dialog is dismissed.
         * It receives true if no pin was submitted.
         *
         * @param dismissCallback the dismiss callback
         * @return a reference to this Builder
         */
        public Builder setDismissCallback(Callback2<Boolean> dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }

        /**
         * Sets the callback that will be called with the entered pin.
         *
         * @param pinCallback the pin callback
         * @return a reference to this Builder
         */
        public Builder setCancelable(boolean cancelable) {
            // Takes effect at the next show, where displayPopup applies it to the window.
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Receives the full PIN from onPinCodeInputFinished; may be left null.
         */
        public Builder setPinCallback(Callback2<String> pinCallback) {
            this.pinCallback = pinCallback;
            return this;
        }


        /**
         * When true, displayPopup dims the activity to alpha 0.3 and dismiss restores alpha 1.0.
         */
        public Builder setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        /**
         * Called with true just before the popup closes for the forgotten-PIN flow.
         */
        public Builder setForgetCallback(Callback2<Boolean> forgetCallback) {
            this.forgetCallback = forgetCallback;
            return this;
        }

        /**
         * Shows the pin dialog
         *
         * @param activity required for the pin dialog display
         */
        public void show(final Activity activity) {
            // A popup already showing is left alone; otherwise display is deferred through a
            // Handler on the calling thread's looper until the current message finishes.
            if (!popupWindow.isShowing()) {
                new Handler().post(() -> displayPopup(activity));
            }
        }

        /**
         * activity is required to display pin
         *
         * @param activity lifecycle
         */
        private void displayPopup(Activity activity) {
            // Skips display for a null or finishing activity so no window is attached to an
            // activity that is going away.
            if (activity != null && !activity.isFinishing()) {
                if (dimBackground) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 0.3f;
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(params);
                }
                // Applied here rather than only in configureWindow because setCancelable may be
                // called after construction.
                popupWindow.setOutsideTouchable(cancelable);
                // Added before showing so the first layout with the keyboard up already sizes the
                // spacer.
                activity.<View>findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                // NO_GRAVITY at 0,0 places the full-height sheet at the top-left of the content
                // view's window.
                popupWindow.showAtLocation(activity.<View>findViewById(android.R.id.content),
                        Gravity.NO_GRAVITY, 0, 0);

                InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.showSoftInput(pinCodeView, InputMethodManager.SHOW_IMPLICIT);
                }
                // Requests a new layout pass of the sheet once the popup and keyboard request are
                // in place.
                rootView.requestLayout();
                // 页面进入
                PinPopupTrack.trackPageStart(activity);
                //验证pin页面曝光
                PinPopupTrack.trackExpose(activity);
            }
        }

        /**
         * forget pin button click callback
         *
         * @param activity 点击的activity
         * @param view     点击的view
         */
        private void onForgetPinClicked(Activity activity, View view) {
            //点击忘记pin
            PinPopupTrack.trackForgetPinClick(activity);
            if (forgetCallback != null) {
                forgetCallback.call(true);
            }
            // Order: forgetCallback, then dismiss, whose dismissCallback gets true since no PIN
            // was submitted, then a deep link is dispatched to open the forgotten-PIN flow.
            popupWindow.dismiss();
            String url = "tngdwallet://client/dl/register?login_ignore=true&INTENT_PURPOSE=INTENT_FORGOT_PIN";
            URIDispatcherImp.INSTANCE.dispatchURI(activity, url);
        }

        /**
         * close button click callback
         *
         * @param activity 点击的activity
         * @param view     点击的view
         */
        private void onCloseClicked(Activity activity, View view) {
            //点击关闭
            PinPopupTrack.trackCloseClick(activity);
            // closeCallback fires before dismiss, so a caller using both sees close first, then
            // dismiss with true.
            if (closeCallback != null) {
                closeCallback.call(true);
            }
            popupWindow.dismiss();
        }
    }

    /**
     * Single-method callback used for the PIN string and for the boolean close, forget and dismiss
     * signals.
     */
    public interface Callback2<T> {
        void call(T value);
    }
}
