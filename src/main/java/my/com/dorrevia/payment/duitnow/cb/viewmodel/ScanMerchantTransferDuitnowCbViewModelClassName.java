/*
 * Holds the fully qualified scan-merchant DuitNow ViewModel class name as a string, marked as an
 * identifier name.
 */
package my.com.dorrevia.payment.duitnow.cb.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ScanMerchantTransferDuitnowCbViewModelClassName {
  public static String className = "my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModel";
}
