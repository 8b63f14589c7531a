package my.com.dorrevia.promotion.goyang;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = GoYangResultViewModel.class
)
public final class GoYangResultViewModel_HiltModules {
  private GoYangResultViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts GoYangResultViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(GoYangResultViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs GoYangResultViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the GoYangResultViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
