package my.com.dorrevia.home.ekyc;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = HomeEkycVerifyViewModel.class
)
public final class HomeEkycVerifyViewModel_HiltModules {
  private HomeEkycVerifyViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts HomeEkycVerifyViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(HomeEkycVerifyViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs HomeEkycVerifyViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the HomeEkycVerifyViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
