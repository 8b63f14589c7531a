/*
 * Also holds ConsolidateBlueTapViewModel's qualified name, marked so that a shrinker renaming the
 * class updates this string to match.
 */
package my.com.dorrevia.payment.consolidated.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ConsolidateBlueTapViewModelNames {
  public static String consolidateBlueTapViewModelClassName = "my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel";
}
