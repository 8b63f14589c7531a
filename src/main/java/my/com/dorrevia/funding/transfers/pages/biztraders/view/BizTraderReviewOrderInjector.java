/*
 * Declares the member-injection hook for BizTraderReviewOrderActivity. It is installed in the
 * activity component, so that component implements it and Hilt_BizTraderReviewOrderActivity.inject
 * casts to it.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = BizTraderReviewOrderActivity.class
)
public interface BizTraderReviewOrderInjector {
    void injectActivity(BizTraderReviewOrderActivity activity);
}
