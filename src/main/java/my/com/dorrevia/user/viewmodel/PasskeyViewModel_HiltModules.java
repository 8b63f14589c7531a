package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PasskeyViewModel.class
)
public final class PasskeyViewModel_HiltModules {
  private PasskeyViewModel_HiltModules() {
  }

  /**
   * Installs PasskeyViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the PasskeyViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
