package my.com.dorrevia.merchant.near_me.shop_details.ui.profile;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ShopProfileViewModel.class
)
public final class ShopProfileViewModel_HiltModules {
  private ShopProfileViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts ShopProfileViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ShopProfileViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs ShopProfileViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ShopProfileViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
