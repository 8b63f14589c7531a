package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = EmailOtpVerificationViewModel.class
)
public final class EmailOtpVerificationViewModel_HiltModules {
  private EmailOtpVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts EmailOtpVerificationViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(EmailOtpVerificationViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs EmailOtpVerificationViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the EmailOtpVerificationViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
