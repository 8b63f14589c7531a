/*
 * Keeps SuggestedViewModel's fully qualified class name as a string, which must match whenever
 * that class moves.
 */
package my.com.dorrevia.search.ui.suggested;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SearchSuggestedViewModelName {
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.suggested.SuggestedViewModel";
}
