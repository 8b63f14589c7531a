/*
 * Puts a true entry, lazily keyed by the ReceiveMoneyPacketDetailViewModel class, into Hilt's view
 * model key set in the activity-retained component; the presence of that key lets Hilt create this
 * view model, and the boolean is only a marker value.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
public final class ReceiveMoneyPacketDetailViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(ReceiveMoneyPacketDetailViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideReceiveMoneyPacketDetailKey() {
    return true;
  }
}
