package my.com.dorrevia.user.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = QuerySecAuthMethodViewModel.class
)
public final class QuerySecAuthMethodViewModel_HiltModules {
  private QuerySecAuthMethodViewModel_HiltModules() {
  }

  /**
   * Installs QuerySecAuthMethodViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the QuerySecAuthMethodViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
