/*
 * Keeps ResultViewModel's fully qualified class name as a string, which must match if that class
 * moves.
 */
package my.com.dorrevia.search.ui.result;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SearchResultViewModelName {
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.result.ResultViewModel";
}
