/*
 * Holds the same fully qualified name string as ShopProfileReviewViewModelClassName, so renaming
 * the view model means changing both strings.
 */
package my.com.dorrevia.near_me.ui.review.all_review;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ShopProfileReviewViewModelClassNameHolder {
  public static String viewModelClassName =
      "my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel";
}
