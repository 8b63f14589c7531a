package my.com.dorrevia.merchant.near_me.secondary;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Holds the view model's class name for the lazy class key binding.
@IdentifierNameString
@DaggerGenerated
public final class NearMeSecondaryViewModelNameHolder {
    /**
     * Must equal the view model's full class name. Update it on rename.
     */
    public static String className = "my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModel";
}
