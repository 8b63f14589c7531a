/*
 * Holds the same fully qualified view model name as a string, annotated so renaming tools keep it
 * matching the class.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class BaseCardOwnershipSettingViewModelNames {
  public static String className = "my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel";
}
