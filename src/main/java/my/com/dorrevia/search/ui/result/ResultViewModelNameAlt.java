/*
 * Repeats ResultViewModel's fully qualified name. The string must match that class's actual
 * package and name.
 */
package my.com.dorrevia.search.ui.result;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ResultViewModelNameAlt {

    public static String className = "my.com.dorrevia.search.ui.result.ResultViewModel";

}
