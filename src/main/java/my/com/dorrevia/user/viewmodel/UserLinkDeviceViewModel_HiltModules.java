package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UserLinkDeviceViewModel.class
)
public final class UserLinkDeviceViewModel_HiltModules {
  private UserLinkDeviceViewModel_HiltModules() {
  }

  /**
   * Installs UserLinkDeviceViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the UserLinkDeviceViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
