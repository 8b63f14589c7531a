package my.com.dorrevia.merchant.near_me.review_detail.ui.report;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Declares no bindings, so installing it into SingletonComponent adds nothing.
 */
@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class NearMeReviewReportViewModule {
}
