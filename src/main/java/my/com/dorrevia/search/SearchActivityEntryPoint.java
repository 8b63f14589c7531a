package my.com.dorrevia.search;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * Exposes field injection for SearchActivity; Hilt_SearchActivity casts its component to this
 * type.
 */
@InstallIn(a_2.class)
@OriginatingElement(
        topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
public interface SearchActivityEntryPoint {
    void injectSearchActivity(SearchActivity activity);
}
