package my.com.dorrevia.home.cornermark;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CornerMarkViewModelName {
    /**
     * Must equal HomeCornerMarkViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel";
}
