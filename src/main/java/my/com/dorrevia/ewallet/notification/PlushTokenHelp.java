/*
 * Fetches the current push token from Firebase Instance ID and reports it to a listener supplied
 * by the caller. A lazily created singleton, obtained through getPlushTokenHelp, exposes
 * onNewToken. That method attaches a completion callback to the asynchronous instance-ID task.
 * When the task completes, the listener receives the token on success, or the fail callback when
 * the task fails or yields no result. A null listener is tolerated on every path.
 */
package my.com.dorrevia.ewallet.notification;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import my.com.dorrevia.common.util.LogUtil;

public class PlushTokenHelp {

    /**
     * Receives the asynchronous outcome of onNewToken; at most one of its methods is called for
     * each completed task.
     */
    public interface PlushTokenListener {
        void onPlushTokenListener(String token);

        void onPlushTokenFailListener();
    }

    private PlushTokenHelp() {
    }

    /**
     * 返回单例对象
     */
    public static PlushTokenHelp getPlushTokenHelp() {
        // The holder class is initialised only on first access, which gives a lazy single instance
        // whose thread safety comes from JVM class initialisation rather than locking.
        return PlushTokenHelpHolder.instance;
    }

    public void onNewToken(final PlushTokenListener mPlushTokenListener) {
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener < InstanceIdResult > () {

                @Override
                public void onComplete(@NonNull Task < InstanceIdResult > task) {
                    if (!task.isSuccessful()) {
                        if (mPlushTokenListener != null) {
                            mPlushTokenListener.onPlushTokenFailListener();
                        }
                        return;
                    }

                    // Get new Instance ID token
                    InstanceIdResult mInstanceIdResult = task.getResult();
                    // A task that reports success but carries no result is treated as a failure.
                    if (mInstanceIdResult == null) {
                        if (mPlushTokenListener != null) {
                            mPlushTokenListener.onPlushTokenFailListener();
                        }
                        return;
                    }
                    final String mRegistrationJson = mInstanceIdResult.getToken();
                    LogUtil.logger.i("HomeListActivity ---当前推送的参数" + mRegistrationJson);
                    if (mPlushTokenListener != null) {
                        mPlushTokenListener.onPlushTokenListener(mRegistrationJson);
                    }
                }
            }
            );
        } catch (Exception mE) {

        }
    }


    private static class PlushTokenHelpHolder {
        private static PlushTokenHelp instance = new PlushTokenHelp();
    }

}
