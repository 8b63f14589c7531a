package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@GeneratedEntryPoint
@InstallIn(a_2.class)
@OriginatingElement(
        topLevelClass = BizTraderReviewOrderActivity.class
)
public interface BizTraderReviewOrderInjector {
    /**
     * Called from the base class inject(), which the injected flag keeps to one call.
     */
    void injectActivity(BizTraderReviewOrderActivity activity);
}
