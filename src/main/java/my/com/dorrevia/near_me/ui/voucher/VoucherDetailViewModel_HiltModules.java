package my.com.dorrevia.near_me.ui.voucher;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = VoucherDetailViewModel.class
)
public final class VoucherDetailViewModel_HiltModules {
  private VoucherDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts VoucherDetailViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(VoucherDetailViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs VoucherDetailViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the VoucherDetailViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
