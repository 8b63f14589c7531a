/*
 * Puts RfidTagLinkViewModel into Hilt's ViewModel key set in the activity-retained component,
 * keyed lazily by its class, so Hilt's factory treats it as injectable.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class RfidTagLinkViewModelModule {

    @Provides
    @IntoMap
    @LazyClassKey(RfidTagLinkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideRfidTagLinkViewModelKey() {
        return true;
    }
}
