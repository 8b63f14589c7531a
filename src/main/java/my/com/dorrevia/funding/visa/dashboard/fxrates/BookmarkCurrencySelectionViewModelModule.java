/*
 * Dagger module in the activity-retained component that adds BookmarkCurrencySelectionViewModel's
 * lazy class key to Hilt's ViewModel key set; the boolean it returns is always true.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class BookmarkCurrencySelectionViewModelModule {
  @Provides
  @LazyClassKey(BookmarkCurrencySelectionViewModel.class)
  @IntoMap
  @HiltViewModelMap.KeySet
  public static boolean provideBookmarkCurrencySelectionViewModelKey() {
    return true;
  }
}
