/*
 * Stores PaymentOrderOldViewModel's fully qualified name as a string, marked so class renaming
 * updates it.
 */
package my.com.dorrevia.funding.paymentorder.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PaymentOrderOldClassNameHolder {
  public static String className = "my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModel";
}
