package my.com.dorrevia.near_me.ui.valleria.review_dialog;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SubmitReviewSuccessViewModel.class
)
public final class SubmitReviewSuccessViewModel_HiltModules {
  private SubmitReviewSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts SubmitReviewSuccessViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(SubmitReviewSuccessViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs SubmitReviewSuccessViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the SubmitReviewSuccessViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
