/*
 * Keeps the brand profile view model's fully qualified class name as an identifier string.
 */
package my.com.dorrevia.near_me.ui.brand_profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BrandProfileViewModelClassName {
  public static String className = "my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel";
}
