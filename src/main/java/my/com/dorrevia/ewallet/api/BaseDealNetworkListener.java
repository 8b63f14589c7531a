/*
 * Base listener for postNetworkBody results that posts each outcome to the activity's UI thread
 * and shows a short toast naming the callback that fired. Neither the result string nor the error
 * message is shown or passed on.
 */
package my.com.dorrevia.ewallet.api;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import my.com.dorrevia.ewallet.model.IBaseModel;

public abstract class BaseDealNetworkListener implements IBaseModel.OnNetworkListener {
    private AppCompatActivity activity;

    public BaseDealNetworkListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponseSuccess(String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, "onResponseSuccess",0).show();
            }
        });
    }

    @Override
    public void onResponseFail(String errorMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "onResponseFail",0).show();
            }
        });
    }

}
