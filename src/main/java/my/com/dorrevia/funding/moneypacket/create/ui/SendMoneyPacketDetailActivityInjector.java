/*
 * Hilt entry point, installed in the activity component, through which
 * SendMoneyPacketDetailActivity gets its members injected.
 */
package my.com.dorrevia.funding.moneypacket.create.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = SendMoneyPacketDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SendMoneyPacketDetailActivityInjector {
  /**
   * Must run before the activity reads any injected field.
   */
  void inject(SendMoneyPacketDetailActivity uiContainerActivity);
}
