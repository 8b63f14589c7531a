package my.com.dorrevia.funding.reload.homeentry.addcard.ui;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReloadAddCardActivityViewModel.class
)
public final class ReloadAddCardActivityViewModel_HiltModules {
  private ReloadAddCardActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts ReloadAddCardActivityViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ReloadAddCardActivityViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs ReloadAddCardActivityViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ReloadAddCardActivityViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
