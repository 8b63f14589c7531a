/*
 * Puts GiftSubCategoryViewModel into Hilt's view-model key set in the activity-retained component.
 * The constant true carries no information; only the lazily resolved class key matters.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class GiftSubCategoryViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(GiftSubCategoryViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideGiftSubCategoryViewModelKey() {
    return true;
  }
}
