package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = RetrieveAccountIdentityViewModel.class
)
public final class RetrieveAccountIdentityViewModel_HiltModules {
  private RetrieveAccountIdentityViewModel_HiltModules() {
  }

  /**
   * Installs RetrieveAccountIdentityViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the RetrieveAccountIdentityViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
