package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UserSecureTapAuthViewModel.class
)
public final class UserSecureTapAuthViewModel_HiltModules {
  private UserSecureTapAuthViewModel_HiltModules() {
  }

  /**
   * Installs UserSecureTapAuthViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the UserSecureTapAuthViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
