/*
 * Holds ConsolidateBlueTapViewModel's fully qualified name as a string; IdentifierNameString lets
 * code shrinking rewrite it if that class is renamed.
 */
package my.com.dorrevia.payment.consolidated.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ConsolidateBlueTapViewModelNameStrings {
  public static String consolidateBlueTapViewModelClassNameCopy = "my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel";
}
