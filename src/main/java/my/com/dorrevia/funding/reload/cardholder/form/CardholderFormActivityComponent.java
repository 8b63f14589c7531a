/*
 * Entry point installed in the activity component; Hilt_CardholderFormActivity casts its component
 * to this interface and calls injectCardholderFormActivity to fill the activity's injected
 * members.
 */
package my.com.dorrevia.funding.reload.cardholder.form;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = CardholderFormActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface CardholderFormActivityComponent {
  void injectCardholderFormActivity(CardholderFormActivity cardholderFormActivity);
}
