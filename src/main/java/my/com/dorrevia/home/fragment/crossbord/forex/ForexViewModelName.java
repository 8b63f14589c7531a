package my.com.dorrevia.home.fragment.crossbord.forex;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ForexViewModelName {
    /**
     * Must equal FxCalculatorViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel";
}
