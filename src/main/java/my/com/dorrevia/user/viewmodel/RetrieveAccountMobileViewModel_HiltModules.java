package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = RetrieveAccountMobileViewModel.class
)
public final class RetrieveAccountMobileViewModel_HiltModules {
  private RetrieveAccountMobileViewModel_HiltModules() {
  }

  /**
   * Installs RetrieveAccountMobileViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the RetrieveAccountMobileViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
