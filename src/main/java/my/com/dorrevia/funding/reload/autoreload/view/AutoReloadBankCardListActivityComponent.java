/*
 * Entry point in ActivityComponent whose single method injects an AutoReloadBankCardListActivity;
 * Hilt_AutoReloadBankCardListActivity.inject casts the component from generatedComponent() to this
 * type and calls it.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * This is a generated class
 */
@OriginatingElement(topLevelClass = AutoReloadBankCardListActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AutoReloadBankCardListActivityComponent {
  void injectBankCardListActivity(AutoReloadBankCardListActivity activity);
}
