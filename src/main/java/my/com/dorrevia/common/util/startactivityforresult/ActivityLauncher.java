package my.com.dorrevia.common.util.startactivityforresult;

import android.content.Intent;

/**
 * Starts an activity for a result and hands the result to a callback (in no file; written from its
 * built caller {@link RouterFragmentV4}, which keeps one {@link Callback} per request code).
 */
public class ActivityLauncher {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
