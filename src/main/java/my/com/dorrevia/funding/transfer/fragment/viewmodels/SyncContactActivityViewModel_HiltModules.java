package my.com.dorrevia.funding.transfer.fragment.viewmodels;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SyncContactActivityViewModel.class
)
public final class SyncContactActivityViewModel_HiltModules {
  private SyncContactActivityViewModel_HiltModules() {
  }

  /**
   * Installs SyncContactActivityViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the SyncContactActivityViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
