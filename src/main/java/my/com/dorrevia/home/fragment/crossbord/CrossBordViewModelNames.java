/*
 * Holds CrossBordViewModel's fully qualified class name as a string in a static field, for
 * generated code.
 */
package my.com.dorrevia.home.fragment.crossbord;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CrossBordViewModelNames {
    public static String className = "my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel";
}
