/*
 * Exposes CbHomeFragment field injection from the fragment component, which
 * Hilt_CbHomeFragment.inject casts to this type.
 */
package my.com.dorrevia.home.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CbHomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeTabFragmentEntryPoint {
  /**
   * Called once, on the fragment's first onAttach.
   */
  void injectCbHomeFragment(CbHomeFragment fragment);
}
