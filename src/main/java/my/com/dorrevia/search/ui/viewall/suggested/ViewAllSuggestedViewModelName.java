/*
 * Holds ViewAllSuggestedViewModel's fully qualified name as a string, marked so shrinkers can
 * rewrite it on renaming.
 */
package my.com.dorrevia.search.ui.viewall.suggested;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewAllSuggestedViewModelName {
    public static String className = "my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel";
}
