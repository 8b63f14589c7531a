/*
 * Holds the fully qualified class name of CrossBordViewModel as a string in a static field, for
 * Dagger's generated code.
 */
package my.com.dorrevia.home.fragment.crossbord;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CrossBordViewModelKeyNames {
    public static String className = "my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel";
}
