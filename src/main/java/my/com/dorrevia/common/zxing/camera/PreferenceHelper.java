/*
 * Opens the app-private shared-preferences file named zxing, so every caller reads and writes one
 * store.
 */
package my.com.dorrevia.common.zxing.camera;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {


    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("zxing", Context.MODE_PRIVATE);
    }
}
