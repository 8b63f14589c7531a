package my.com.dorrevia.common.util.startactivityforresult;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Random;

/**
 * Headless fragment that owns request codes and routes each result back to the callback that
 * started it.
 */
public class RouterFragmentV4 extends Fragment {

    private Random random = new Random();
    private SparseArray<ActivityLauncher.Callback> callbacks = new SparseArray<ActivityLauncher.Callback>();

    public static RouterFragmentV4 newInstance() {
        return new RouterFragmentV4();
    }

    public void startActivityForResult(Intent intent,
                                       ActivityLauncher.Callback callback) {
        // The callback is registered only once the activity is about to be started, so an early
        // return below leaves no entry behind in the map.
        int requestCode = generateRequestCode();

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        PackageManager packageManager = activity.getPackageManager();

        if (packageManager == null) {
            return;
        }
        List<ResolveInfo> resolveInfos =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Starts only when some activity resolves the intent, which avoids
        // ActivityNotFoundException; otherwise the callback receives RESULT_CANCELED.
        if (resolveInfos.size() != 0) {
            callbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        } else if (callback != null) {
            callback.onActivityResult(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment will be destroyed and recreated when user rotates phone(AAP will recreate activity
        // on this change, and fragments are associated with activity). To save the data from being
        // lost, you can call setRetainInstance(true);
        // However in some cases, for example, if you return some resource which associated with this
        // fragment, you can't retain the instance of this fragment.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.Callback callback = callbacks.get(requestCode);
        // Each code is removed after one use, so a repeated result for it is ignored.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
    private int generateRequestCode() {
        int requestCode;
        int tryCount = 0;
        do {
            // Codes stay within 0 to 65534, under the 16-bit limit that fragment request codes
            // must respect.
            requestCode = random.nextInt(0x0000FFFF);
            tryCount++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);
        return requestCode;
    }
}
