/*
 * Keeps the brand profile view model's class name as the string used for its map key.
 */
package my.com.dorrevia.near_me.ui.brand_profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BrandProfileViewModelKeyName {
  public static String className = "my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel";
}
