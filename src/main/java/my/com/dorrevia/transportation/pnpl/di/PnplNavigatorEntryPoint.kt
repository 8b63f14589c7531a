package my.com.dorrevia.transportation.pnpl.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

import my.com.dorrevia.transportation.pnpl.ISosBalanceNavigator

import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point for obtaining the PNPL navigator.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PnplNavigatorEntryPoint {
    /**
     * Resolved from the app component, so callers outside Hilt injection get the same app-scoped
     * binding.
     */
    fun pnplNavigator(): ISosBalanceNavigator
}
