/*
 * Hilt module for the singleton component with no members, so it contributes no bindings.
 */
package my.com.dorrevia.near_me.ui.review.all_review;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ReviewSingletonModule {
}
