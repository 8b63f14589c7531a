package my.com.dorrevia.funding.reload.homeentry.addcard.ui;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReloadAddCardFragmentViewModel.class
)
public final class ReloadAddCardFragmentViewModel_HiltModules {
  private ReloadAddCardFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts ReloadAddCardFragmentViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ReloadAddCardFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs ReloadAddCardFragmentViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ReloadAddCardFragmentViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
