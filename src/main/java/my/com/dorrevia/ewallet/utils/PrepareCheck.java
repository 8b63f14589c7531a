/*
 * Runs a one-shot countdown and hands the caller a fresh result object from start(), which the
 * finish listener later receives when the timer ends. Calling start() again cancels any running
 * countdown and replaces the result, so only the latest result reaches the listener.
 */
package my.com.dorrevia.ewallet.utils;

import android.os.CountDownTimer;

public class PrepareCheck {

    private onTimerFinishListener finishListener;
    private CountDownTimer timer;
    private CheckResult result;
    private boolean  finished;

    /**
     * Field initializers run before this body, so this timer uses the default 2000 ms even though
     * the field is declared further down.
     */
    public PrepareCheck(){
        timer = new CheckCountDownTimer(durationMillis, 1000);
    }

    public boolean isTimerFinish(){
        return finished;
    }

    public void setOnTimerFinishListener(onTimerFinishListener listener) {
        finishListener = listener;
    }

    private int durationMillis = 2000;

    public PrepareCheck(int durationMillis) {
        this.durationMillis = durationMillis;
        timer = new CheckCountDownTimer(durationMillis, 1000);
    }

    public CheckResult start() {
        timer.cancel();
        finished = false;
        result = new CheckResult();
        timer.start();
        return result;
    }

    public static interface onTimerFinishListener {
        void onFinish(CheckResult result);
    }

    public class CheckResult {
        public boolean passed;
    }

    class CheckCountDownTimer extends CountDownTimer {

        public CheckCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The listener runs before finished is set, so isTimerFinish() still returns false
            // inside the callback.
            if (finishListener != null && result != null) {
                finishListener.onFinish(result);
            }
            finished = true;
        }
    }
}
