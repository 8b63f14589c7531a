/*
 * Holds the fully qualified GiftListViewModel class name as a string constant that Dagger marks as
 * an identifier name.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftListViewModelName {
  public static String NAME = "my.com.dorrevia.funding.gifting.listing.GiftListViewModel";
}
