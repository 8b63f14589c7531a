/*
 * Holds the fully qualified class name of FxCalculatorViewModel as a string in a static field, for
 * Dagger's generated code.
 */
package my.com.dorrevia.home.fragment.crossbord.forex;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FxCalculatorViewModelKeyNames {
    public static String className = "my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel";
}
