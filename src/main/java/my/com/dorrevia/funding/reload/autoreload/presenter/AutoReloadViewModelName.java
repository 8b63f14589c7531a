package my.com.dorrevia.funding.reload.autoreload.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AutoReloadViewModelName {
    /**
     * Must equal AutoReloadViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel";
}
