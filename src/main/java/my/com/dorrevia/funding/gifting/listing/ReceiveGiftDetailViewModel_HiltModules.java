package my.com.dorrevia.funding.gifting.listing;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReceiveGiftDetailViewModel.class
)
public final class ReceiveGiftDetailViewModel_HiltModules {
  private ReceiveGiftDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts ReceiveGiftDetailViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ReceiveGiftDetailViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
