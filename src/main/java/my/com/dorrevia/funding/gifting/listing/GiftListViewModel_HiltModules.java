package my.com.dorrevia.funding.gifting.listing;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = GiftListViewModel.class
)
public final class GiftListViewModel_HiltModules {
  private GiftListViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts GiftListViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(GiftListViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs GiftListViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the GiftListViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
