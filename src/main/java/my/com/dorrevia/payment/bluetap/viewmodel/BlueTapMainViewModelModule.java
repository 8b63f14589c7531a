/*
 * Adds BlueTapMainViewModel to Hilt's view-model key set in the activity-retained component,
 * lazily keyed by class. Hilt's view-model factory can then recognise that class and build it.
 */
package my.com.dorrevia.payment.bluetap.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@InstallIn(ActivityRetainedComponent.class)
@Module
public final class BlueTapMainViewModelModule {

  @Provides
  @IntoMap
  @LazyClassKey(BlueTapMainViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideBlueTapMainViewModelKey() {
    return true;
  }
}
