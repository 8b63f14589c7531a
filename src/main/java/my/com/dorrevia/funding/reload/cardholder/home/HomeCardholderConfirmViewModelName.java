/*
 * Holds HomeCardholderConfirmViewModel's fully qualified name as a string, annotated so renaming
 * tools keep it matching.
 */
package my.com.dorrevia.funding.reload.cardholder.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HomeCardholderConfirmViewModelName {
  public static String className = "my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModel";
}
