/*
 * Entry point installed in the activity component; Hilt_HomeCardholderConfirmActivity casts its
 * component to this interface and calls injectHomeCardholderConfirmActivity to fill injected
 * members.
 */
package my.com.dorrevia.funding.reload.cardholder.home;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = HomeCardholderConfirmActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface HomeCardholderConfirmActivityComponent {
  void injectHomeCardholderConfirmActivity(
      HomeCardholderConfirmActivity homeCardholderConfirmActivity);
}
