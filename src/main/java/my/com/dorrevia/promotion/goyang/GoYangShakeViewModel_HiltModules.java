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
}
