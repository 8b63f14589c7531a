/*
 * Registers MmpHuntViewModel in Hilt's view-model key set in ActivityRetainedComponent, so Hilt's
 * view-model factory may create that class.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
@InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
public final class MmpHuntViewModelMapModule {
  @Provides
  @IntoMap
  @LazyClassKey(MmpHuntViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideKeySetEntry() {
    // Only the key matters; true marks presence.
    return true;
  }
}
