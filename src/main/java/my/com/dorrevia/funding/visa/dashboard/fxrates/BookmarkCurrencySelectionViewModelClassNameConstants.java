/*
 * Holds the BookmarkCurrencySelectionViewModel class name as a public static string, marked so
 * that shrinkers keep it matching the class.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class BookmarkCurrencySelectionViewModelClassNameConstants {
  public static String viewModelClassName = "my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel";
}
