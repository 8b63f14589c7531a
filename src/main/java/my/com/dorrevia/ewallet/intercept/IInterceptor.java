package my.com.dorrevia.ewallet.intercept;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * A route interceptor held by {@link RouterInterceptorManager}: set up once when added, then asked
 * for each route; true stops the route there.
 */
public interface IInterceptor {

    void init(Context context);

    boolean intercept(@Nullable Activity activity, @NonNull List<String> paths, @NonNull Map<String, String> parmaps, @NonNull String url);
}
