/*
 * Holds the fully qualified name of ShopProfileReviewViewModel as a string, so lookups by name
 * need no reference to the class.
 */
package my.com.dorrevia.near_me.ui.review.all_review;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ShopProfileReviewViewModelClassName {
  public static String viewModelClassName =
      "my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel";
}
