package my.com.dorrevia.funding.transfers.favourite;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CommonFavouriteViewModel.class
)
public final class CommonFavouriteViewModel_HiltModules {
  private CommonFavouriteViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts CommonFavouriteViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(CommonFavouriteViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs CommonFavouriteViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the CommonFavouriteViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
