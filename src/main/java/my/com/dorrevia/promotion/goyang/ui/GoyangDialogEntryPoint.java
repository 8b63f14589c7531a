/*
 * Lets the fragment component inject GoYangGuideFragment: the component implements this interface,
 * so it can be cast to it and the method called.
 */
package my.com.dorrevia.promotion.goyang.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GoYangGuideFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GoyangDialogEntryPoint {
  void injectGoYangGuideFragment(GoYangGuideFragment fragment);
}
