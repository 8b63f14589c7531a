/*
 * Adds ReviewViewModel to Hilt's view-model key set in the activity-retained component.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class ReviewViewModelModule {
  // Contributes one map entry bound under HiltViewModelMap.KeySet, keyed lazily by
  // ReviewViewModel's class; only the key identifies it.
  @Provides
  @IntoMap
  @LazyClassKey(ReviewViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideIntoMapEntry() {
    return true;
  }
}
