package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UserSecureTapApprovalViewModel.class
)
public final class UserSecureTapApprovalViewModel_HiltModules {
  private UserSecureTapApprovalViewModel_HiltModules() {
  }

  /**
   * Installs UserSecureTapApprovalViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the UserSecureTapApprovalViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
