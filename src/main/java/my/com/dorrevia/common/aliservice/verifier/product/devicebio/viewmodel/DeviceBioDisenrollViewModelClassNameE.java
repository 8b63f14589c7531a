/*
 * Stores HandleDeviceBioDisenrollViewModel's fully qualified class name in a static string field
 * marked with Dagger's IdentifierNameString annotation.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DeviceBioDisenrollViewModelClassNameE {
  public static String disenrollViewModelClassName = "my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel";
}
