package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings, so installing it into e_2 adds nothing.
 */
@dagger.Module
@InstallIn({e_2.class})
public abstract class NearMeReviewReportViewModule {
}
