/*
 * Hilt entry point that lets code outside injected classes fetch the Coil ImageLoader from the
 * application-wide singleton component.
 */
package my.com.dorrevia.common.di

import coil.ImageLoader

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ImageLoaderEntryPoint {

    fun imageLoader(): ImageLoader

}
