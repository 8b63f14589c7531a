package my.com.dorrevia.common.util.startactivityforresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback: the activity's headless
 * {@link RouterFragmentV4}, added once, owns the request codes.
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    private final Context context;
    private final RouterFragmentV4 routerFragment;

    public static ActivityLauncher init(Activity activity) {
        return new ActivityLauncher((FragmentActivity) activity);
    }

    private ActivityLauncher(FragmentActivity activity) {
        context = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RouterFragmentV4 fragment = (RouterFragmentV4) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = RouterFragmentV4.newInstance();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        routerFragment = fragment;
    }

    public Context getContext() {
        return context;
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        routerFragment.startActivityForResult(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
