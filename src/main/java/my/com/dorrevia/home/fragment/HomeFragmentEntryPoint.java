/*
 * Exposes MysHomeFragment field injection from the fragment component, which
 * Hilt_MysHomeFragment.inject casts to this type.
 */
package my.com.dorrevia.home.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MysHomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFragmentEntryPoint {
  /**
   * Called once, on the fragment's first onAttach.
   */
  void injectMysHomeFragment(MysHomeFragment fragment);
}
