/*
 * Holds the same qualified name as the ClassName holder under a separate key class, marked so
 * shrinkers rewrite it on rename.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class BizTraderReviewOrderViewModelKeyName {
    public static String viewModelClassName = "my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel";
}
