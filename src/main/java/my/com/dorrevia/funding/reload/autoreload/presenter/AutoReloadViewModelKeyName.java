/*
 * Exposes the fully qualified AutoReloadViewModel class name as a public static string, annotated
 * IdentifierNameString so the string is treated as a class identifier.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AutoReloadViewModelKeyName {
  public static String viewModelClassName = "my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel";
}
