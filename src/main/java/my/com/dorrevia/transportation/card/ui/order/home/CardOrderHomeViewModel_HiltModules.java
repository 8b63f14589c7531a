package my.com.dorrevia.transportation.card.ui.order.home;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CardOrderHomeViewModel.class
)
public final class CardOrderHomeViewModel_HiltModules {
  private CardOrderHomeViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts CardOrderHomeViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(CardOrderHomeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs CardOrderHomeViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the CardOrderHomeViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
