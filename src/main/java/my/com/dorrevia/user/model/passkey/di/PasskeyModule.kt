/*
 * Supplies passkey dependencies across the whole application: a CredentialManager built from the
 * application context, a default Gson, and interface bindings for both repositories. The provider
 * methods sit in the companion object because Dagger calls them statically and never creates this
 * abstract class.
 */
package my.com.dorrevia.user.model.passkey.di

import android.content.Context
import androidx.credentials.CredentialManager
import com.google.gson.Gson
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.passkey.repository.AccountRepository
import my.com.dorrevia.user.model.passkey.repository.AccountRepositoryLocal
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepository
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepositoryImpl
import dagger.hilt.components.SingletonComponent

@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
@Module
abstract class PasskeyModule {

    companion object {

        @Provides
        fun provideCredentialManager(@ApplicationContext context: Context): CredentialManager {
            return CredentialManager.create(context)
        }

        @Provides
        fun provideGson(): Gson {
            return Gson()
        }

    }

    @Binds
    abstract fun bindPasskeyRepo(impl: PasskeyRepositoryImpl): PasskeyRepository

    /**
     * AccountRepository resolves to the local implementation.
     */
    @Binds
    abstract fun bindAccountRepository(impl: AccountRepositoryLocal): AccountRepository

}
