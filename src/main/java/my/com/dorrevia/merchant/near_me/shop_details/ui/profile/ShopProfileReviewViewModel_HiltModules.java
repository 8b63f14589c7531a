package my.com.dorrevia.merchant.near_me.shop_details.ui.profile;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ShopProfileReviewViewModel.class
)
public final class ShopProfileReviewViewModel_HiltModules {
  private ShopProfileReviewViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts ShopProfileReviewViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ShopProfileReviewViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs ShopProfileReviewViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ShopProfileReviewViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
