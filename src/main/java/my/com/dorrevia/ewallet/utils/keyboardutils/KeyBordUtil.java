/*
 * Shows and hides the soft keyboard. showKeyboard waits 100 ms on a one-shot Timer, then switches
 * to the Activity's UI thread to focus the EditText and request the input method. hideKeyboard
 * asks the input method to hide for a dialog's window at once, then dismisses the dialog 100 ms
 * later on the main looper.
 */
package my.com.dorrevia.ewallet.utils.keyboardutils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;

public class KeyBordUtil {

    /**
     * Zero passed to both showSoftInput and hideSoftInputFromWindow, so neither call sets any
     * option flag.
     */
    private static final int DEFAULT_FLAGS = 0;

    public static void showKeyboard(final Context context, final EditText editText){
        if(editText==null){
            return ;
        }
        if(context==null){
            return ;
        }

        // 延迟 100 毫秒后在 UI 线程弹出软键盘
        final Timer timer = new Timer();
        // Runs on the Timer's own background thread, not on the UI thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Cancelling from inside the only scheduled task ends the Timer's thread after
                // this single run.
                timer.cancel();
                // Focus and input-method calls must happen on the UI thread; with a non-Activity
                // context, nothing is done at all.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view is made focusable first so that requestFocus can take
                            // effect before the keyboard is requested.
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(editText, DEFAULT_FLAGS);
                            }
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, 100);
    }

    public static void hideKeyboard(final TNGDialog dialog) {
        if (dialog == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View view = window.getDecorView();
                IBinder windowToken = view.getWindowToken();
                imm.hideSoftInputFromWindow(windowToken, DEFAULT_FLAGS);
            }
        }
        // The hide request above uses the dialog window's token, so the dismiss is posted
        // afterwards, 100 ms later on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 100);
    }

}
