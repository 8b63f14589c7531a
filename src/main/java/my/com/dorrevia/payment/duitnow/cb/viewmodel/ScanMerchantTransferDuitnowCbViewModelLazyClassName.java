/*
 * Holds the same ViewModel class name as the ClassName holder; the key module keys that ViewModel
 * by LazyClassKey.
 */
package my.com.dorrevia.payment.duitnow.cb.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ScanMerchantTransferDuitnowCbViewModelLazyClassName {
  public static String className = "my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModel";
}
