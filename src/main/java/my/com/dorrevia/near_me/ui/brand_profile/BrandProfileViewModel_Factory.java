/*
 * Creates a brand profile view model by passing its four dependencies to the constructor in this
 * order: shop details repository, merchant review repository, review navigator and location info
 * manager. The image loader is not a constructor argument. It is set separately by the members
 * injector.
 */
package my.com.dorrevia.near_me.ui.brand_profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.common.merchant.repository.IMerchantReviewRepository;
import my.com.dorrevia.initialization.data.repository.LocationInfoManager;
import my.com.dorrevia.near_me.ui.brand_profile.data.IShopDetailsRepository;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewNavigator;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrandProfileViewModel_Factory {
  public static BrandProfileViewModel newInstance(IShopDetailsRepository shopDetailsRepository,
      IMerchantReviewRepository merchantReviewRepository, INearMeReviewNavigator reviewNavigator,
      LocationInfoManager locationInfoManager) {
    return new BrandProfileViewModel(shopDetailsRepository, merchantReviewRepository, reviewNavigator, locationInfoManager);
  }
}
