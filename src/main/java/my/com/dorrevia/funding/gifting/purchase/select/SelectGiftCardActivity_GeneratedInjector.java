/*
 * Entry point in the activity component; Hilt_SelectGiftCardActivity.inject() casts the component
 * to it and calls injectIntoSelectGiftCardActivity once per activity instance.
 */
package my.com.dorrevia.funding.gifting.purchase.select;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = SelectGiftCardActivity.class
)
public interface SelectGiftCardActivity_GeneratedInjector {
    void injectIntoSelectGiftCardActivity(SelectGiftCardActivity activity);
}
