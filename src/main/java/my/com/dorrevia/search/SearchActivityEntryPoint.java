/*
 * Entry point in the activity component. Hilt_SearchActivity casts its generated component to this
 * interface and calls injectSearchActivity.
 */
package my.com.dorrevia.search;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
public interface SearchActivityEntryPoint {
    void injectSearchActivity(SearchActivity activity);
}
