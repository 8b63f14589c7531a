/*
 * Adds ShopProfileReviewViewModel to the Hilt view model key set inside the view model component.
 * Hilt uses this set to recognise which view models it may create with injection.
 */
package my.com.dorrevia.near_me.ui.review.all_review;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Registers {@link ShopProfileReviewViewModel} in the view model key set.
 *
 * @see ShopProfileReviewViewModel
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class ShopProfileReviewViewModelModule {
  /**
   * The class key carries the information, and the true value only marks the entry as present. The
   * lazy key refers to the class by name, so the class is not loaded when the map is built.
   */
  @Provides
  @IntoMap
  @LazyClassKey(ShopProfileReviewViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideShopProfileReviewViewModelKey() {
    return true;
  }
}
