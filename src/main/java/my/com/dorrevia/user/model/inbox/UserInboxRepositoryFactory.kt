/*
 * Supplies one shared inbox repository. The getter returns the instance cached in TngdMemoryCache
 * under repositoryKey. If none is cached, it builds a UserInboxRepository over
 * NewInboxRpcDataSource, caches it and returns it, so later reads reuse the same instance.
 */
package my.com.dorrevia.user.model.inbox

import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.db.inbox.IInboxRepository
import my.com.dorrevia.db.inbox.IInboxRepositoryFactory

class UserInboxRepositoryFactory : IInboxRepositoryFactory {

    private val repositoryKey = "InboxRepository"

    override val repository: IInboxRepository get() {
        val cacheRepository = TngdMemoryCache.getValue(repositoryKey) as IInboxRepository?
        if (cacheRepository == null) {
            val onLineDataSource = NewInboxRpcDataSource()
            val extRepository = UserInboxRepository(onLineDataSource)
            TngdMemoryCache.setValue(repositoryKey, extRepository)
            return extRepository
        }
        return cacheRepository
    }
}
