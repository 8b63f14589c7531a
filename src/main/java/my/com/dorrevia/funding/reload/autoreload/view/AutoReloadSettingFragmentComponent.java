/*
 * Entry point in FragmentComponent exposing the injection method for AutoReloadSettingFragment;
 * Hilt_AutoReloadSettingFragment.inject casts the fragment's component to this interface and calls
 * it once.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * This is a generated class
 */
@OriginatingElement(topLevelClass = AutoReloadSettingFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AutoReloadSettingFragmentComponent {
  void injectSettingFragment(AutoReloadSettingFragment fragment);
}
