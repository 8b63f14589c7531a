package my.com.dorrevia.promotion.goyang;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = GoYangShakeViewModel.class
)
public final class GoYangShakeViewModel_HiltModules {
  private GoYangShakeViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts GoYangShakeViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(GoYangShakeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs GoYangShakeViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the GoYangShakeViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
