package my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class MoneyPacketCampaignViewModelMapModule {
    // Registers the view model class in the set of known Hilt view model keys.
    @Provides
    @IntoMap
    @LazyClassKey(MoneyPacketCampaignViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideMoneyPacketCampaignViewModelKey() {
        // Only the key matters here; the true value just marks the view model as present in the
        // key set.
        return true;
    }
}
