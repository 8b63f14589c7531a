package my.com.dorrevia.user.multilang.di

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.i18n.IUserCommonI18n
import my.com.dorrevia.user.multilang.UserCommonI18nImpl
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Binds UserCommonI18nImpl as the IUserCommonI18n implementation in the ActivityRetainedComponent, so
 * injecting the interface yields that class.
 */
@StabilityInferred(parameters = 1)
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class I18nModule {
    @Binds
    abstract fun bindUserCommonI18n(impl: UserCommonI18nImpl): IUserCommonI18n
}
