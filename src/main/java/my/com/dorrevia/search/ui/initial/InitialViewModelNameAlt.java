/*
 * Repeats InitialViewModel's fully qualified name. The string must match that class's actual
 * package and name.
 */
package my.com.dorrevia.search.ui.initial;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class InitialViewModelNameAlt {

    public static String className = "my.com.dorrevia.search.ui.initial.InitialViewModel";

}
