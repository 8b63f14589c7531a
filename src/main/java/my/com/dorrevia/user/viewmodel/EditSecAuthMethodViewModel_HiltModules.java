package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = EditSecAuthMethodViewModel.class
)
public final class EditSecAuthMethodViewModel_HiltModules {
  private EditSecAuthMethodViewModel_HiltModules() {
  }

  /**
   * Installs EditSecAuthMethodViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the EditSecAuthMethodViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
