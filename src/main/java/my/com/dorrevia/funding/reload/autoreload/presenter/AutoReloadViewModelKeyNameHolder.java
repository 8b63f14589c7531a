/*
 * Holds the fully qualified AutoReloadViewModel class name in a public static string, annotated
 * IdentifierNameString so the text is handled as a class identifier.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AutoReloadViewModelKeyNameHolder {
  public static String viewModelClassName = "my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel";
}
