package my.com.dorrevia.common.internal.encrypt

import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The nonce and key the encryption of a card or watch request takes: what a logout clears
 * (CommonLoginStateListener) is not read back, so the next encryption fetches its own.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptStorageTest {

    @Test
    fun clearedDataIsNotReadBack() {
        val storage = EncryptStorage(SharedPreferencesFactory.getSharedPreferencesDelegate(RuntimeEnvironment.getApplication()))
        storage.saveEncrypt(ENCRYPT_TYPE_WEAR, EncryptData().apply { nounce = "n1"; publicKey = "k1" })

        EncryptManagerImpl(storage = storage).clear()

        assertNull(storage.getEncryptData(ENCRYPT_TYPE_WEAR))
    }
}
