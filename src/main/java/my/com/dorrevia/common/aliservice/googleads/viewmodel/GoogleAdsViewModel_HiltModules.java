/*
 * Hilt modules for GoogleAdsViewModel. KeyModule is installed in ActivityRetainedComponent and
 * adds the view model's class key to the key set of HiltViewModelMap. BindsModule is installed in
 * ViewModelComponent and holds no bindings. The private constructors keep the holder and both
 * modules from being instantiated.
 */
package my.com.dorrevia.common.aliservice.googleads.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = GoogleAdsViewModel.class
)
public final class GoogleAdsViewModel_HiltModules {
  private GoogleAdsViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts GoogleAdsViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(GoogleAdsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
