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

  /**
   * Installs ReceiveGiftDetailViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ReceiveGiftDetailViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
