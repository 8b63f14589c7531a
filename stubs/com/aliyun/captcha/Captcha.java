// Stand-in for com.aliyun.captcha.Captcha, the WAF captcha dialog SDK (its service can't be reached).
// verify() shows the slider the user drags to its end: let go there, it answers the challenge with
// the challenge's trace id (which the next signed request carries, see TigerTallyAPI.vmpSign);
// let go short of it, the slider goes back. Closing the dialog (when cancelable) fails the captcha
// with TTERROR_CPTDISMISS.
package com.aliyun.captcha;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.SeekBar;

import com.aliyun.TigerTally.captcha.core.TTCaptchaCallback;
import com.aliyun.TigerTally.captcha.core.TTCaptchaError;

import java.util.Map;

public final class Captcha {
    private static final Captcha INSTANCE = new Captcha();

    private AlertDialog dialog;

    private Captcha() {
    }

    public static Captcha getCaptcha() {
        return INSTANCE;
    }

    public void verify(Activity activity, Map<String, String> data, Map<String, Object> params, TTCaptchaCallback callback) {
        boolean cancelable = Boolean.TRUE.equals(params.get("cancelable"));
        boolean[] answered = {false};
        SeekBar slider = new SeekBar(activity);
        slider.setId(android.R.id.progress);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                } else if (!answered[0]) {
                    answered[0] = true;
                    callback.onSuccess(data.get("traceId"));
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("Slide to verify")
                .setView(slider)
                .setCancelable(cancelable);
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                callback.onFailure(TTCaptchaError.TTERROR_CPTDISMISS);
            }
        });
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
