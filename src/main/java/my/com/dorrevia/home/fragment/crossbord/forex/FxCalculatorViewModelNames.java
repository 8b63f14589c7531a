/*
 * Holds FxCalculatorViewModel's fully qualified class name as a string in a static field, for
 * Dagger's generated code.
 */
package my.com.dorrevia.home.fragment.crossbord.forex;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FxCalculatorViewModelNames {
    public static String className = "my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel";
}
