/*
 * Hilt_NearMeValleRiaListActivity casts its generated component to this interface and calls
 * injectActivity when the context first becomes available, at most once per activity instance.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Entry point on ActivityComponent; injectActivity fills NearMeValleRiaListActivity's injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = NearMeValleRiaListActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface NearMeValleRiaListActivityComponent {
  void injectActivity(NearMeValleRiaListActivity activity);
}
