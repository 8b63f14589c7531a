/*
 * Holds the fully qualified name of BlueTapMainViewModel as a public static string, marked for
 * Dagger as an identifier-name string.
 */
package my.com.dorrevia.payment.bluetap.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BlueTapMainViewModelClassName {
  public static String className = "my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel";
}
