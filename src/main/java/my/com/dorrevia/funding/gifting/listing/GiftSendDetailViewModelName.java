/*
 * Holds the fully qualified GiftSendDetailViewModel class name as a constant that Dagger flags as
 * an identifier name.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftSendDetailViewModelName {
  public static String NAME = "my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel";
}
