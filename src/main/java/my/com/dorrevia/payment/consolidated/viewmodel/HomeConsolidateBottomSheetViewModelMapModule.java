/*
 * Adds HomeConsolidateBottomSheetViewModel's class key to Hilt's ViewModel key set in the
 * activity-retained component, which marks that ViewModel as injectable.
 */
package my.com.dorrevia.payment.consolidated.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class HomeConsolidateBottomSheetViewModelMapModule {
  /**
   * LazyClassKey keys the entry by class name rather than by Class object, so the class is not
   * loaded here.
   */
  @Provides
  @IntoMap
  @LazyClassKey(HomeConsolidateBottomSheetViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
