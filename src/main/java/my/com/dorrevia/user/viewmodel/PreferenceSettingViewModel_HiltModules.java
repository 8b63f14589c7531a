package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PreferenceSettingViewModel.class
)
public final class PreferenceSettingViewModel_HiltModules {
  private PreferenceSettingViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts PreferenceSettingViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(PreferenceSettingViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs PreferenceSettingViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the PreferenceSettingViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
