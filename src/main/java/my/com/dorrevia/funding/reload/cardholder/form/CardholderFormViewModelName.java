/*
 * Holds CardholderFormViewModel's fully qualified name as a string, annotated so renaming tools
 * keep it matching the class.
 */
package my.com.dorrevia.funding.reload.cardholder.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class CardholderFormViewModelName {
  public static String className = "my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModel";
}
