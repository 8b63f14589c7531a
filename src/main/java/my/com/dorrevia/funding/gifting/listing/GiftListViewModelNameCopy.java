/*
 * Holds the same GiftListViewModel class name string as GiftListViewModelName, flagged as a Dagger
 * identifier name.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftListViewModelNameCopy {
  public static String NAME = "my.com.dorrevia.funding.gifting.listing.GiftListViewModel";
}
