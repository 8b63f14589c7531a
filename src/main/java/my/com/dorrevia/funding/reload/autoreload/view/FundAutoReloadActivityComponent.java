package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * This is a generated class
 */
@OriginatingElement(topLevelClass = FundAutoReloadActivity.class)
@InstallIn(a_2.class)
@GeneratedEntryPoint
public interface FundAutoReloadActivityComponent {
  /**
   * Entry point that Hilt_FundAutoReloadActivity.inject() calls. Renaming it requires changing
   * that call as well.
   */
  void injectFundAutoReloadActivity(FundAutoReloadActivity activity);
}
