package my.com.dorrevia.funding.balance;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = HideBalanceViewModel.class
)
public final class HideBalanceViewModel_HiltModules {
  private HideBalanceViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts HideBalanceViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(HideBalanceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs HideBalanceViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the HideBalanceViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
