package my.com.dorrevia.near_me.ui.voucher_redeem;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = VoucherRedeemViewModel.class
)
public final class VoucherRedeemViewModel_HiltModules {
  private VoucherRedeemViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts VoucherRedeemViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(VoucherRedeemViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs VoucherRedeemViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the VoucherRedeemViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
