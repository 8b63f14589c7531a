package my.com.dorrevia.near_me.ui.voucher;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * The activity component implements this entry point. inject() casts generatedComponent() to it to
 * fill NMVoucherDetailActivity's fields.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = NMVoucherDetailActivity.class
)
@GeneratedEntryPoint
public interface NMVoucherDetailActivityInjector {
  void injectNMVoucherDetailActivity(NMVoucherDetailActivity nMVoucherDetailActivity);
}
