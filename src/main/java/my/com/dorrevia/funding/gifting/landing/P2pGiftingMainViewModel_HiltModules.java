package my.com.dorrevia.funding.gifting.landing;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = P2pGiftingMainViewModel.class
)
public final class P2pGiftingMainViewModel_HiltModules {
  private P2pGiftingMainViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts P2pGiftingMainViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(P2pGiftingMainViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs P2pGiftingMainViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the P2pGiftingMainViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
