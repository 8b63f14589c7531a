package my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings; it only attaches this module to the component named here.
 */
@InstallIn({e_2.class})
@dagger.Module
public abstract class ReloadVerificationViewModule {
}
