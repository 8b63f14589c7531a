/*
 * Hilt entry point in the fragment component; Hilt_SubsequentCategoryListFragment casts its
 * generated component to it and calls it once to inject the fragment's fields.
 */
package my.com.dorrevia.funding.gifting.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SubsequentCategoryListFragment.class)
@GeneratedEntryPoint
public interface SubsequentCategoryListEntryPoint {
  void injectSubsequentCategoryList(SubsequentCategoryListFragment subsequentCategoryListFragment);
}
