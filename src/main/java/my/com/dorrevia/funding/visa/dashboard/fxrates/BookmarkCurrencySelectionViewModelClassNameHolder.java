/*
 * Keeps the same BookmarkCurrencySelectionViewModel class name string, annotated so that shrinking
 * tools rewrite it along with the class.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class BookmarkCurrencySelectionViewModelClassNameHolder {
  public static String viewModelClassName = "my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel";
}
