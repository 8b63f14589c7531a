/*
 * Adds one entry to the HiltViewModelMap key set installed in ActivityRetainedComponent, keyed
 * lazily by the AutoReloadViewModel class with the value true, so only the key's presence carries
 * meaning.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class AutoReloadViewModelKeyModule {

  @Provides
  @IntoMap
  @HiltViewModelMap.KeySet
  @LazyClassKey(AutoReloadViewModel.class)
  public static boolean provideAutoReloadViewModelKey() {
    return true;
  }
}
