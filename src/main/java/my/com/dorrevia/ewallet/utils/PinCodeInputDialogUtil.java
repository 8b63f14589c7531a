/*
 * Shows a six-digit numeric PIN entry as a bottom popup over the current activity. InputView is an
 * EditText that paints its own row of cells instead of text. It draws dividers, one dot per
 * entered digit and an underline under the next empty cell, and posts the full entry to its
 * callback 150 ms after the sixth digit. PinDialog inflates the layout, routes that callback to
 * the success callback and a dismiss, and wires the close and forgot-PIN buttons; while it is
 * shown, a global layout listener on the activity content view grows a spacer to the keyboard
 * height and dismisses the popup once the keyboard closes. Create it with createDialog, chain the
 * setters, then call show; every close passes through the overridden dismiss, which undoes
 * dimming, hides the keyboard and reports through the dismiss callback.
 */
package my.com.dorrevia.ewallet.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.TNGActivityManager;
import my.com.dorrevia.ewallet.ui.registration.RegistrationMobileActivity;

public class PinCodeInputDialogUtil {

    /**
     * Builds a dialog with dimming on and the given success callback, then shows it. The dialog
     * binds to the activity that TNGActivityManager reports as current, and the context argument
     * is not read.
     */
    public static void show(final Context context, final Callback<String> callback) {
        createDialog().setSuccessCallback(callback).setDimBackground(true).show();
    }

    public static PinDialog createDialog() {
        return new PinDialog();
    }

    /**
     * Number-only EditText that paints its own cell row in place of its text; the input length
     * drives the dots and the highlight, and a complete entry is handed to the callback.
     */
    @SuppressLint("AppCompatCustomView")
    public static final class InputView extends EditText implements TextWatcher {

        /**
         * Width of one square cell in pixels, recomputed on every draw as view width / maxLength.
         */
        private int cellWidth;
        private Canvas canvas;
        /**
         * X centre of the first cell, half a cell width from the left edge.
         */
        private int startX;
        private int maxLength;
        private Paint paint;
        private int dotColor;
        private int dividerColor;
        private int activeColor;
        /**
         * X centre of the cell that takes the next digit, startX + cellWidth × length: two digits
         * with 100 px cells give 250. It stays 0 until a draw has measured the cells.
         */
        private int currentX;
        private int cornerRadius;
        private Callback<String> callback;

        public InputView(Context context) {
            super(context);
            initView();
        }

        public InputView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public InputView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView();
        }

        public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView();
        }

        private void initView() {
            paint = new Paint();
            maxLength = 6;
            // About one density-independent pixel, rounded: density 2.75 gives 3 px. It trims the
            // box height and insets the underlines of the two end cells.
            cornerRadius = (int) (getContext().getResources().getDisplayMetrics().density + 0.5f);
            dividerColor = 0xffdedede;
            activeColor = 0xff0064ff;
            dotColor = 0xff000000;
            setWillNotDraw(false);
            setBackgroundColor(0x00000000);
            setInputType(InputType.TYPE_CLASS_NUMBER);
            setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Long-press, selection and the cursor are switched off and the length filter caps
            // input at maxLength digits, so no handles or caret appear over the drawn cells.
            setLongClickable(false);
            setTextIsSelectable(false);
            setCursorVisible(false);
            addTextChangedListener(this);
            setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }

        /**
         * Replaces EditText drawing entirely: super.draw is never called, so the typed digits
         * themselves are not rendered, only the cells. With width 600 and density 3: cellWidth
         * 100, box height 100 − 6 = 94, startX 50.
         */
        @SuppressLint("MissingSuperCall")
        @Override
        public void draw(Canvas canvas) {
            this.canvas = canvas;
            int width = getWidth();
            int height = width / maxLength;
            cellWidth = height;
            height = height - (cornerRadius << 1);
            startX = (cellWidth >> 1);
            // Before the first draw afterTextChanged can only produce 0 here, so the highlight
            // starts on the first cell.
            if (currentX <= 0) {
                currentX = startX;
            }

            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2);

            drawDividers(width, height);
            // Dots are centred vertically in the box: a height of 94 gives a centre of 47.
            drawDots(height >> 1);
            drawUnderline(height);
        }

        private void drawDividers(int width, int height) {
            paint.setColor(dividerColor);
            paint.setStyle(Paint.Style.STROKE);
            for (int i = 1; i < maxLength; i++) {
                canvas.drawLine(i * cellWidth, 0, i * cellWidth, height, paint);
            }
            canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, paint);
        }

        private void drawDots(int centerY) {
            // Nothing is drawn while the width has not been measured, because a zero width leaves
            // startX at 0.
            if (startX == 0 || centerY == 0) {
                return;
            }
            // Dot radius is a third of a sixth of a cell: 100 px cells give 100 / 6 = 16, then 5
            // px.
            int radius = (cellWidth / maxLength) / 3;
            paint.setColor(dotColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Walks left from the last filled cell to the first: with currentX 250 and 100 px
            // cells it draws at 150 and 50, then stops at −50. An empty field draws no dots.
            for (int i = currentX - cellWidth; i > 0; i -= cellWidth) {
                canvas.drawOval(i - radius, centerY - radius, i + radius, centerY + radius, paint);
            }
        }

        private void drawUnderline(int offset) {
            paint.setColor(activeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            // The first cell's underline starts half a corner radius in, the last cell's ends half
            // a corner radius short, and inner cells keep 1 px clear of each divider. Once all
            // cells are filled, currentX lies past the last cell and no underline is drawn.
            if (currentX == startX) {
                canvas.drawLine(currentX - (cellWidth >> 1) + (cornerRadius >> 1), offset,
                        currentX + (cellWidth >> 1) - 1, offset, paint);
            } else if (currentX == (maxLength - 1) * cellWidth + startX) {
                canvas.drawLine(currentX - (cellWidth >> 1) + 1, offset,
                        currentX + (cellWidth >> 1) - (cornerRadius >> 1), offset, paint);
            } else if (currentX >= startX + maxLength * cellWidth) {
                return;
            } else {
                canvas.drawLine(currentX - (cellWidth >> 1) + 1, offset,
                        currentX + (cellWidth >> 1) - 1, offset, paint);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            final String text = editable.toString();
            final int length = text.length();
            // Uses the startX and cellWidth from the last draw to move the highlight to the next
            // empty cell.
            currentX = startX + cellWidth * length;
            // Only a complete entry is reported. The invalidate and the 150 ms delay give the last
            // dot a chance to draw before the callback runs, and the callback receives the text
            // captured here.
            if (length == maxLength && callback != null) {
                invalidate();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(text);
                    }
                }, 150);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Keeps the incoming width and derives the height as one cell, width / maxLength: a
            // width of 600 puts 100 into the height spec.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, widthMode);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / maxLength, heightMode);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        public void setCallback(Callback<String> callback) {
            this.callback = callback;
        }
    }

    /**
     * Bottom popup holding the PIN field over the activity that is current at construction;
     * configure it with the chained setters, then call show.
     */
    public static final class PinDialog {

        private View container;
        private InputView pinInput;
        private PopupWindow popupWindow;
        /**
         * Captured once at construction. When it is null the constructor leaves the views and the
         * popup null, so show does nothing and isShowing returns false.
         */
        private Activity currentActivity = TNGActivityManager.getInstance().getCurrentActivity();
        private Callback<String> successCallback;
        private Callback<Boolean> closeCallback;
        private Callback<Boolean> dismissCallback;
        /**
         * Set only after a complete PIN is delivered; the dismiss callback receives its negation,
         * so true means the dialog closed without a PIN.
         */
        private boolean verified;
        /**
         * Read both in show and in dismiss, so set it before show for the dimming to be applied
         * and undone.
         */
        private boolean dimBackground;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        private PinDialog() {
            if (currentActivity == null) {
                return;
            }
            View view = View.inflate(App.getInstance(), R.layout.dialog_pincode_input, null);
            pinInput = (InputView) view.findViewById(R.id.pin_code);
            container = view.findViewById(R.id.rl);
            final View space = view.findViewById(R.id.space);
            final View contentView = currentActivity.findViewById(android.R.id.content);
            // Success, the close button, forgot PIN and the keyboard closing all end in this
            // override.
            popupWindow = new PopupWindow(view) {
                @Override
                public void dismiss() {
                    LogUtils.info("+++dismiss");
                    // Undoes what show applied to the activity window: alpha goes back to 1 and
                    // the dim flag is cleared.
                    if (dimBackground) {
                        WindowManager.LayoutParams layoutParams = currentActivity.getWindow().getAttributes();
                        layoutParams.alpha = 1f;
                        currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        currentActivity.getWindow().setAttributes(layoutParams);
                    }

                    pinInput.requestFocus();

                    InputMethodManager manager = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                    }
                    // Removed before the popup closes, so the layout change caused by the keyboard
                    // hiding cannot call dismiss a second time.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    super.dismiss();
                    // Runs after the popup has closed, with true unless a full PIN was entered.
                    if (dismissCallback != null) {
                        dismissCallback.onResult(!verified);
                    }
                }
            };
            // The field takes focus up front so the keyboard opened in show types into it.
            pinInput.setFocusable(true);
            pinInput.requestFocus();
            pinInput.setFocusableInTouchMode(true);
            // Order matters: the success callback sees the PIN first, then verified is set, so the
            // dismiss callback fired by dismiss reports false.
            pinInput.setCallback(new Callback<String>() {
                @Override
                public void onResult(String data) {
                    if (successCallback != null) {
                        successCallback.onResult(data);
                    }
                    verified = true;
                    popupWindow.dismiss();
                }
            });
            // Close notifies closeCallback with true before dismissing, so it runs ahead of
            // dismissCallback.
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeCallback != null) {
                        closeCallback.onResult(true);
                    }
                    popupWindow.dismiss();
                }
            });

            // The popup is dismissed first, then the registration screen is started from the
            // application context with the forgot-PIN purpose.
            view.findViewById(R.id.pin_forget).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    RegistrationMobileActivity.startWithPurpose(App.getInstance(), "INTENT_FORGOT_PIN");
                }
            });
            // Real minus usable screen height, for example 2400 − 2280 = 120 px of system bars; it
            // is added to the spacer while the keyboard is up.
            final int popupOffset = configurePopup(popupWindow, container);

            // Resize the spacer to follow the soft keyboard and dismiss once the keyboard is hidden
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                // Reused on every layout pass.
                private Rect visibleFrame = new Rect();
                private Point screenSize = new Point();
                // Last positive gap below the visible frame; a non-zero value means the keyboard
                // has been seen open.
                private int keyboardHeight;
                // Gap recorded while the keyboard is closed, always zero or negative.
                private int hiddenOffset;

                @Override
                public void onGlobalLayout() {
                    currentActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    contentView.getWindowVisibleDisplayFrame(visibleFrame);
                    // Positive when something, normally the keyboard, covers the bottom of the
                    // window: a screen height of 2280 with a visible bottom of 1480 gives 800.
                    int heightDifference = screenSize.y - visibleFrame.bottom;
                    if (heightDifference > 0) {
                        keyboardHeight = heightDifference;
                        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                        // Either branch yields keyboardHeight + popupOffset, since the second runs
                        // only when hiddenOffset equals −popupOffset; for example 800 + 120 = 920
                        // px of spacer.
                        if (popupOffset != -hiddenOffset) {
                            layoutParams.height = keyboardHeight + popupOffset;
                        } else {
                            layoutParams.height = keyboardHeight - hiddenOffset;
                        }
                        space.setLayoutParams(layoutParams);
                        space.invalidate();
                    } else {
                        hiddenOffset = heightDifference;
                        // Dismisses only after the keyboard has been seen open, so layout passes
                        // before it first appears leave the dialog up.
                        if (keyboardHeight > 0) {
                            keyboardHeight = 0;
                            popupWindow.dismiss();
                        }
                    }
                }
            };
        }

        public PinDialog setSuccessCallback(Callback<String> callback) {
            this.successCallback = callback;
            return this;
        }

        public PinDialog setCloseCallback(Callback<Boolean> callback) {
            this.closeCallback = callback;
            return this;
        }

        public PinDialog setDismissCallback(Callback<Boolean> callback) {
            this.dismissCallback = callback;
            return this;
        }


        public PinDialog setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public boolean isShowing() {
            return popupWindow != null && popupWindow.isShowing();
        }

        /**
         * Posts through a Handler on the calling thread, so call it from a thread with a Looper.
         * The activity is rechecked when the post runs, and a popup that is already showing is not
         * shown again.
         */
        public void show() {
            if (popupWindow != null && !popupWindow.isShowing()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(currentActivity==null){
                            return;
                        }
                        if (currentActivity.isFinishing()) {
                            return;
                        }
                        // Dims by lowering the activity window's alpha to 0.3 and setting the dim
                        // flag; dismiss reverses both.
                        if (dimBackground) {
                            WindowManager.LayoutParams layoutParams = currentActivity.getWindow().getAttributes();
                            layoutParams.alpha = 0.3f;
                            currentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            currentActivity.getWindow().setAttributes(layoutParams);
                        }
                        // The keyboard listener is attached just before showing and removed in
                        // dismiss.
                        currentActivity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                        popupWindow.showAtLocation(currentActivity.findViewById(android.R.id
                                .content), Gravity.NO_GRAVITY, 0, 0);
                        InputMethodManager manager = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (manager != null) {
                            // Requests the keyboard for the PIN field as the popup appears.
                            manager.showSoftInput(pinInput, InputMethodManager.SHOW_IMPLICIT);
                        }

                        container.requestLayout();
                    }
                });
            }
        }

        /**
         * Styles the panel and the popup window, and returns the real minus the usable display
         * height in pixels.
         */
        private int configurePopup(PopupWindow popupWindow, View contentView) {
            WindowManager windowManager = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int availableHeight = metrics.heightPixels;
            float radius = 10f * metrics.density;
            PaintDrawable drawable = new PaintDrawable(0xffffffff);
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners round: 10 dp each, 30 px at density 3.
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            contentView.setBackground(drawable);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Full physical height with clipping off lets the transparent popup extend over the
            // system-bar area.
            popupWindow.setHeight(realHeight);
            popupWindow.setTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Outside touches do not close the popup, and being focusable lets the field receive
            // keyboard input.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            return realHeight - availableHeight;
        }
    }

    /**
     * Single-method result listener, used for the PIN text and for the close and dismiss flags.
     */
    public interface Callback<DATA> {

        void onResult(DATA data);
    }
}
