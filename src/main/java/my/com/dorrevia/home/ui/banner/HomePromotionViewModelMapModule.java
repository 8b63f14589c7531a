/*
 * Adds HomePromotionViewModel to Hilt's ViewModel key set in the activity-retained component. The
 * map key is the class itself, and the boolean value is always true. Hilt's ViewModel factory uses
 * this key to decide that it should build this ViewModel.
 */
package my.com.dorrevia.home.ui.banner;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class HomePromotionViewModelMapModule {
  @Provides
  @IntoMap
  @LazyClassKey(HomePromotionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideHomePromotionViewModelKey() {
    return true;
  }
}
