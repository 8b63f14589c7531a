package my.com.dorrevia.merchant.valleria.ui;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ValleRiaViewModel.class
)
public final class ValleRiaViewModel_HiltModules {
  private ValleRiaViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts ValleRiaViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ValleRiaViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs ValleRiaViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ValleRiaViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
