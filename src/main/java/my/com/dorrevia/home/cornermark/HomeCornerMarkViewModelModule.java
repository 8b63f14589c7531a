/*
 * Registers HomeCornerMarkViewModel with Hilt's view-model support for the activity-retained
 * component.
 */
package my.com.dorrevia.home.cornermark;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class HomeCornerMarkViewModelModule {
   // The map key carries the meaning: it marks HomeCornerMarkViewModel as one Hilt's view-model
   // factory may build, and the value is always true.
   @Provides
   @IntoMap
   @LazyClassKey(HomeCornerMarkViewModel.class)
   @HiltViewModelMap.KeySet
   public static boolean provideCornerMarkViewModelEnabled() {
      return true;
   }
}
