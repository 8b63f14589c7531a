/*
 * Assisted-injection factory that builds UploadViewModel from a runtime UploadConfig; the
 * "uploadConfig" key matches the constructor parameter.
 */
package my.com.dorrevia.funding.credits.model

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import my.com.dorrevia.funding.oss.UploadConfig

@AssistedFactory
interface UploadViewModelFactory {
    fun create(@Assisted("uploadConfig") uploadConfig: UploadConfig): UploadViewModel
}
