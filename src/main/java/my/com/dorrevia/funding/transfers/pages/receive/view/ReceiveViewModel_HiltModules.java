package my.com.dorrevia.funding.transfers.pages.receive.view;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReceiveViewModel.class
)
public final class ReceiveViewModel_HiltModules {
  private ReceiveViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts ReceiveViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ReceiveViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs ReceiveViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ReceiveViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
