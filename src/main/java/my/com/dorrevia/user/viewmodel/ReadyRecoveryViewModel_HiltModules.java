package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReadyRecoveryViewModel.class
)
public final class ReadyRecoveryViewModel_HiltModules {
  private ReadyRecoveryViewModel_HiltModules() {
  }

  /**
   * Installs ReadyRecoveryViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the ReadyRecoveryViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
