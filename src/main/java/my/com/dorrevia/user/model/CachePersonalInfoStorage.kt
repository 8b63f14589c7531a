/*
 * Keeps the user's personal profile in a SecurityStoreProvider and mirrors it as one PersonalInfo
 * object under the "personal_info" key of TngdMemoryCache. All reads go through getPersonalInfo,
 * which returns the cached object and rebuilds it from the store only on a miss. Each save method
 * compares its input with the cached values and returns early when nothing changed. Otherwise it
 * writes the changed keys to the store and replaces the cached object with a new PersonalInfo that
 * copies the untouched fields, because readers see only the cached copy once it exists.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IPersonalInfo
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.PersonalInfo

/**
 * 将用户信息存到缓存中
 */
class CachePersonalInfoStorage(private val provider: SecurityStoreProvider = SecurityStoreProvider()) : IPersonalInfoStorage {

    /**
     * The check uses the cached date, so an unchanged value writes nothing. The run block then
     * reads the other seven fields from the old cached object before the replacement is stored.
     */
    override fun saveBirthday(birthday: String) {
        if (birthday == getPersonalInfo().getDateOfBirth()) {
            return
        }
        provider.putString("dateOfBirth", birthday)
        // Inside run, the getters resolve on the cached IPersonalInfo, while the eight-argument
        // savePersonalInfo is this class's private cache writer.
        getPersonalInfo().run {
            savePersonalInfo(
                getName(),
                getEmail(),
                birthday,
                getNationality(),
                getIdType(),
                getIdNumber(),
                getCertType(),
                getAge()
            )

        }
    }

    override fun saveEmail(email: String) {
        if (getPersonalInfo().getEmail() == email) {
            return
        }
        provider.putString("email", email)
        getPersonalInfo().run {
            savePersonalInfo(
                getName(),
                email,
                getDateOfBirth(),
                getNationality(),
                getIdType(),
                getIdNumber(),
                getCertType(),
                getAge()
            )
        }
    }

    override fun saveNationality(national: String) {
        if (national == getPersonalInfo().getNationality()) {
            return
        }
        provider.putString("nationality", national)
        getPersonalInfo().run {
            savePersonalInfo(
                getName(),
                getEmail(),
                getDateOfBirth(),
                national,
                getIdType(),
                getIdNumber(),
                getCertType(),
                getAge()
            )
        }
    }

    /**
     * Returns early only when all four values match the cache. If any one differs, all four are
     * written: three in one map write and age as a separate int under "age".
     */
    override fun saveNationalAndBirthday(nationality: String, birthday: String, certType: String, age: Int) {
        if (nationality == getPersonalInfo().getNationality() && birthday == getPersonalInfo().getDateOfBirth() && getPersonalInfo().getCertType() == certType && age == getPersonalInfo().getAge()) {
            return
        }
        // The cache is refreshed before the store write, the reverse of the single-field savers.
        getPersonalInfo().run {
            savePersonalInfo(
                getName(),
                getEmail(),
                birthday,
                nationality,
                getIdType(),
                getIdNumber(),
                certType,
                age
            )
        }
        provider.putStringMap(
            mapOf(
                "nationality" to nationality,
                "dateOfBirth" to birthday,
                getCertTypeKey() to certType,
            )
        )
        provider.putInt("age", age)
    }

    /**
     * Only fields that differ from the cache enter the map, so changing just the name writes
     * {"name" to name} alone. When none differ, neither the store nor the cache is touched.
     */
    override fun savePersonalInfo(name: String, idType: String, idNumber: String) {
        getPersonalInfo().apply {
            val map = mutableMapOf<String, String>()
            var isChange = false
            if (idType != this.getIdType()) {
                map["idType"] = idType
                isChange = true
            }
            if (idNumber != this.getIdNumber()) {
                map["idNumber"] = idNumber
                isChange = true
            }
            if (name != this.getName()) {
                map["name"] = name
                isChange = true
            }
            if (isChange) {
                provider.putStringMap(map)
                savePersonalInfo(
                    name,
                    getEmail(),
                    getDateOfBirth(),
                    getNationality(),
                    idType,
                    idNumber,
                    getCertType(),
                    getAge()
                )
            }
        }
    }

    /**
     * The key carries the current account id from ILoginStorage, so each account has its own
     * entry; an id of 42 gives "certType42".
     */
    private fun getCertTypeKey(): String {
        val loginStorage = provider(ILoginStorage::class.java)
        return "certType${loginStorage.getAccountId()}"
    }

    /**
     * Each getter reads through getPersonalInfo, so the first call fills the cache from the store.
     */
    override fun getName(): String = getPersonalInfo().getName()
    override fun getEmail(): String = getPersonalInfo().getEmail()
    override fun getDateOfBirth(): String = getPersonalInfo().getDateOfBirth()
    override fun getNationality(): String = getPersonalInfo().getNationality()
    override fun getIdNumber(): String = getPersonalInfo().getIdNumber()
    override fun getIdType(): String = getPersonalInfo().getIdType()
    override fun getCertType(): String = getPersonalInfo().getCertType()
    override fun getAge(): Int = getPersonalInfo().getAge()

    /**
     * On a miss, every field is read from the store, with age defaulting to 0, and the result is
     * cached so later reads skip the store.
     */
    override fun getPersonalInfo(): IPersonalInfo {
            val stored = TngdMemoryCache.getValue("personal_info") as IPersonalInfo?
            if (stored == null) {
                val value = PersonalInfo(
                    provider.getString("name"),
                    provider.getString("email"),
                    provider.getString("dateOfBirth"),
                    provider.getString("nationality"),
                    provider.getString("idNumber"),
                    provider.getString("idType"),
                    provider.getString(getCertTypeKey()),
                    provider.getInt("age", 0)
                )
                TngdMemoryCache.setValue("personal_info",value)
                return value
            }
            return stored
        }

    /**
     * The parameters list idType before idNumber, but PersonalInfo is built with idNumber first,
     * the same order getPersonalInfo uses, so the two calls must change together.
     */
    private fun savePersonalInfo(name: String, email: String, birthDay: String, nationality: String, idType: String, idNumber: String, certType: String,age: Int) {
        TngdMemoryCache.setValue("personal_info",PersonalInfo(name, email, birthDay, nationality, idNumber, idType, certType,age))
    }
}
