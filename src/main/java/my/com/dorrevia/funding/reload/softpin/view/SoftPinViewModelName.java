package my.com.dorrevia.funding.reload.softpin.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SoftPinViewModelName {
    /**
     * Must equal ReloadPinViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel";
}
