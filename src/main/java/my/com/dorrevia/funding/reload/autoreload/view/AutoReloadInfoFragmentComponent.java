/*
 * Entry point in FragmentComponent with one method for injecting AutoReloadInfoFragment, reached
 * when Hilt_AutoReloadInfoFragment.inject casts its component to this interface.
 */
package my.com.dorrevia.funding.reload.autoreload.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * This is a generated class
 */
@OriginatingElement(topLevelClass = AutoReloadInfoFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AutoReloadInfoFragmentComponent {
  void injectInfoFragment(AutoReloadInfoFragment fragment);
}
