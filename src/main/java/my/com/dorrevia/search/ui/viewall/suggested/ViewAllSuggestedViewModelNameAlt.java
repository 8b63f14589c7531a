/*
 * Repeats ViewAllSuggestedViewModel's fully qualified name. The string must match that class's
 * actual package and name exactly.
 */
package my.com.dorrevia.search.ui.viewall.suggested;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewAllSuggestedViewModelNameAlt {

    public static String className = "my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel";

}
