/*
 * Factory contract, extending IPrototype, whose providerManager returns the token manager to use.
 */
package my.com.dorrevia.common.push

import my.com.dorrevia.common.component.IPrototype

interface IPushTokenManagerFactory : IPrototype {

    fun providerManager(): IPushTokenManager
}
