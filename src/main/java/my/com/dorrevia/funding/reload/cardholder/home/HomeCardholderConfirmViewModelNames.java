/*
 * Holds the same fully qualified view model name, annotated so renaming tools keep the string
 * matching the class.
 */
package my.com.dorrevia.funding.reload.cardholder.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HomeCardholderConfirmViewModelNames {
  public static String className = "my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModel";
}
