package my.com.dorrevia.transportation.card.ui.tap.transit;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = NFCScanViewModel.class
)
public final class NFCScanViewModel_HiltModules {
  private NFCScanViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts NFCScanViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(NFCScanViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs NFCScanViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the NFCScanViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
