/*
 * Adds the brand profile view model's class as a lazy key in the activity-retained view model key
 * map. The value true only marks that the key is present.
 */
package my.com.dorrevia.near_me.ui.brand_profile;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn({ActivityRetainedComponent.class})
public final class BrandProfileViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(BrandProfileViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideBrandProfileViewModelIntoMap() {
    return true;
  }
}
