/*
 * Registers SmartReminderViewModel in Hilt's ViewModel key set within the activity-retained
 * component. The provided value is always true and carries no meaning. What matters is the map
 * key, which lets Hilt's ViewModel factory recognise this class as one it creates.
 */
package my.com.dorrevia.home.reminder.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class SmartReminderViewModelMapModule {
  @Provides
  @IntoMap
  @LazyClassKey(SmartReminderViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideSmartReminderViewModelKey() {
    return true;
  }
}
