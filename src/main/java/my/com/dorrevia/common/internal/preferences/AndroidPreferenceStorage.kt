/*
 * Keeps preferences in two SharedPreferences files. The main file holds entries whose key and
 * value are both encrypted by the security guard's dynamic data encryption. The "_backup" file
 * holds the same entries under plain keys, with strings AES-encrypted and other types stored as
 * they are. All writes go through one lazily built editor that, depending on the migration
 * contingency flag, writes the main file alone or both files. Each typed getter reads the backup
 * first; on a miss it decrypts from the main file, and getBoolean, getInt and getString then stage
 * the value back through that editor.
 */
package my.com.dorrevia.common.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.wireless.security.open.SecurityGuardManager
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.decrypteByAes
import my.com.dorrevia.common.util.encryptByAes

class AndroidPreferenceStorage(
    val context: Context,
    fileName: String = "LyLock"
):ISharedPreferencesInterface {

    /**
     * Mode 0 is Context.MODE_PRIVATE. Both files are opened when the object is constructed.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(fileName, 0)
    /**
     * putString and getString must use these same bytes, or strings already in the backup file
     * stop decrypting.
     */
    private val aesKey = "AES_KEY_16_BYTES".toByteArray()

    /**
     * The name is the main file's name plus "_backup", so the default name gives "LyLock_backup".
     */
    private val backUpSharedPreferences: SharedPreferences = context.getSharedPreferences(fileName +"_backup",0)

    private val securityGuardManager: SecurityGuardManager = SecurityGuardManager.getInstance(context)

    // With the migration contingency switch on, only the encrypted store is written;
    // otherwise every write is mirrored into the backup store as well.
    private val editorImpl : ISharedPreferencesInterface.IEditor by lazy {

        // The flag is read only once, on the first use of editorImpl, so later changes to it do
        // not switch this instance's editor.
        if(FirebaseConfigCenterUtils.isSpMigrateContingencyOn()){
            AndroidPreferenceStorageEditor(sharedPreferences.edit())
        }else{
            CombinedEditor(sharedPreferences,backUpSharedPreferences)
        }
    }

    /**
     * This editor is used in contingency mode. Encrypted puts write encrypted key/value strings
     * and Origin puts write plain typed entries, all into the main file only; the backup file is
     * never touched.
     */
    private inner class AndroidPreferenceStorageEditor(
        val delegate: SharedPreferences.Editor
    ): ISharedPreferencesInterface.IEditor {
        override fun apply() {
            delegate.apply()
        }

        override fun clear(): ISharedPreferencesInterface.IEditor {
            delegate.clear()
            return this
        }

        override fun commit(): Boolean {
            return delegate.commit()
        }

        override fun putBoolean(
            key: String,
            value: Boolean
        ): ISharedPreferencesInterface.IEditor {
            val encKey = encrypt(key)
            val encValue = encrypt(value.toString())

            // If either encryption returns null, the put is silently dropped. For example,
            // putBoolean("k", true) stores encrypt("k") mapped to encrypt("true").
            if (encKey != null && encValue != null) delegate.putString(encKey,encValue)
            return this
        }

        override fun putInt(
            key: String,
            value: Int
        ): ISharedPreferencesInterface.IEditor {
            val encKey = encrypt(key)
            val encValue = encrypt(value.toString())

            if (encKey != null && encValue != null) delegate.putString(encKey,encValue)

            return this
        }

        override fun putOriginBoolean(
            key: String,
            value: Boolean
        ): ISharedPreferencesInterface.IEditor {
            delegate.putBoolean(key,value)
            return this
        }

        override fun putOriginFloat(
            key: String,
            value: Float
        ): ISharedPreferencesInterface.IEditor {
            delegate.putFloat(key,value)
            return this
        }

        override fun putOriginInt(
            key: String,
            value: Int
        ): ISharedPreferencesInterface.IEditor {
            delegate.putInt(key,value)
            return this
        }

        override fun putOriginLong(
            key: String,
            value: Long
        ): ISharedPreferencesInterface.IEditor {
            delegate.putLong(key,value)
            return this
        }

        override fun putOriginString(
            key: String,
            value: String
        ): ISharedPreferencesInterface.IEditor {
            delegate.putString(key,value)
            return this
        }

        override fun putString(
            key: String,
            value: String
        ): ISharedPreferencesInterface.IEditor {

            val encKey = encrypt(key)


            // An empty value is stored as "" without encryption, and getString then returns
            // defValue for it, not "".
            if(value.isEmpty())
            {
                if (encKey != null) delegate.putString(encKey,"")
                return this
            }else{
                val encValue = encrypt(value)
                if (encKey != null && encValue != null) delegate.putString(encKey,encValue)
            }
            return this
        }

        /**
         * The key is encrypted first, so this removes only entries written by the encrypted puts.
         */
        override fun remove(key: String): ISharedPreferencesInterface.IEditor {
            val encKey = encrypt(key)
            delegate.remove(encKey)
            return this
        }

        override fun removeOrigin(key:String):ISharedPreferencesInterface.IEditor {
            delegate.remove(key)
            return this
        }
    }

    /**
     * This editor is used in normal mode. Each put updates the main file and mirrors the entry
     * under its plain key in the backup. Both underlying editors are created once and reused for
     * every batch.
     */
    private inner  class CombinedEditor(
        encSp :SharedPreferences,
        originSp:  SharedPreferences
    ) : ISharedPreferencesInterface.IEditor {
        private val encEditor = encSp.edit()
        private val originEditor = originSp.edit()

        override fun apply() {
            encEditor.apply()
            originEditor.apply()
        }

        override fun clear(): ISharedPreferencesInterface.IEditor {
            encEditor.clear()
            originEditor.clear()
            return this
        }

        override fun commit(): Boolean {
            val encCommit = encEditor.commit()
            // Both commits run even when the first fails, because each result is stored before
            // they are combined. The method returns true only if both succeed.
            val backUpCommit = originEditor.commit()
            return  encCommit && backUpCommit
        }

        override fun putBoolean(
            key: String,
            value: Boolean
        ): ISharedPreferencesInterface.IEditor {

            val encKey = encrypt(key)
            val encValue = encrypt(value.toString())
            if (encKey != null && encValue != null) encEditor.putString(encKey,encValue)
            // The backup still gets the plain value when encryption fails and the main-file write
            // is skipped.
            originEditor.putBoolean(key,value)

            return this
        }

        override fun putInt(
            key: String,
            value: Int
        ): ISharedPreferencesInterface.IEditor {


            val encKey = encrypt(key)
            val encValue = encrypt(value.toString())
            if (encKey != null && encValue != null) encEditor.putString(encKey,encValue)
            originEditor.putInt(key,value)
            return this
        }

        override fun putOriginBoolean(
            key: String,
            value: Boolean
        ): ISharedPreferencesInterface.IEditor {
            // Origin puts write the same plain key and typed value into both files.
            originEditor.putBoolean(key,value)
            encEditor.putBoolean(key,value)
            return this
        }

        override fun putOriginFloat(
            key: String,
            value: Float
        ): ISharedPreferencesInterface.IEditor {
            encEditor.putFloat(key,value)
            originEditor.putFloat(key,value)
            return this
        }

        override fun putOriginInt(
            key: String,
            value: Int
        ): ISharedPreferencesInterface.IEditor {
            originEditor.putInt(key,value)
            encEditor.putInt(key,value)
            return this
        }

        override fun putOriginLong(
            key: String,
            value: Long
        ): ISharedPreferencesInterface.IEditor {
            originEditor.putLong(key,value)
            encEditor.putLong(key,value)
            return this
        }

        override fun putOriginString(
            key: String,
            value: String
        ): ISharedPreferencesInterface.IEditor {
            originEditor.putString(key,value)
            encEditor.putString(key,value)
            return this
        }

        override fun putString(
            key: String,
            value: String
        ): ISharedPreferencesInterface.IEditor {

            val encKey = encrypt(key)
            // An empty value is written as "" to both files, bypassing both ciphers.
            if(value.isEmpty()){
                if (encKey != null) encEditor.putString(encKey,"")
                originEditor.putString(key,"")
                return this
            }
            val encValue = encrypt(value)
            if (encKey != null && encValue != null) encEditor.putString(encKey,encValue)
            // The backup copy is AES ciphertext under the plain key, which getString's backup
            // branch reverses with decrypteByAes.
            val originValue = encryptByAes(value,aesKey)
            originEditor.putString(key,originValue)
            return this
        }

        override fun remove(key: String): ISharedPreferencesInterface.IEditor {
            // The main file is keyed by the encrypted name and the backup by the plain one, so
            // each file gets the matching key.
            val encKey = encrypt(key)
            encEditor.remove(encKey)
            originEditor.remove(key)
            return this
        }

        override fun removeOrigin(key: String): ISharedPreferencesInterface.IEditor {
            // This removes the plain key from both files; encrypted entries stay.
            originEditor.remove(key)
            encEditor.remove(key)
            return this
        }

    }

    /**
     * Any exception is logged and turned into null. Callers treat null as a miss and fall back to
     * defValue.
     */
    private fun decrypt(value: String?): String?{
        val dynamicDataEncryptComp = securityGuardManager.getDynamicDataEncryptComp()
        return try {
            dynamicDataEncryptComp.dynamicDecryptDDp(value)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    /**
     * When encryption throws, null is returned, and the entry is not written to the main file.
     */
    private fun encrypt(value: String):String?{

        // The component is fetched again on every call rather than cached.
        val dynamicDataEncryptComp = securityGuardManager.getDynamicDataEncryptComp()
        return try {
            dynamicDataEncryptComp.dynamicEncryptDDp(value)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }

    }

    override fun containsKey(key: String): Boolean {
        // The lookup depends on encrypt giving the same output every time for the same key. Only
        // string entries in the main file count, and the backup is not consulted.
        val encKey = encrypt(key)
        return sharedPreferences.getString(encKey,null) != null
    }

    /**
     * Only the backup file is checked. An exception yields false, so the getters fall through to
     * the main file.
     */
    override fun containsOriginKey(key:String):Boolean {

        return try {
            backUpSharedPreferences.contains(key)
        }catch (e:Exception){
            LogUtils.e(e, true)
            false
        }

    }

    /**
     * Every call returns the same editor instance. Puts staged by different callers and by getter
     * write-backs therefore share one batch until something calls apply or commit on it.
     */
    override fun edit(): ISharedPreferencesInterface.IEditor = editorImpl

    /**
     * This is the main file's raw map, so encrypted entries appear with encrypted keys and values.
     */
    override fun getAll(): MutableMap<String, *> = sharedPreferences.all

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        if(containsOriginKey(key)){
            return try {
                backUpSharedPreferences.getBoolean(key,defValue)
            }catch (e:Exception){
                LogUtils.e(e, true)
                defValue
            }
        }

        val encKey = encrypt(key)
        // A missing key yields defValue.toString(), which matches the default and short-circuits.
        // For example, defValue false on an absent key gives "false", so the result is false.
        val encValue = sharedPreferences.getString(encKey,defValue.toString())
        return if (encValue != defValue.toString()){
            val sd = decrypt(encValue)
            if(!sd.isNullOrEmpty())
            {
                // toBoolean gives true only for "true", ignoring case; any other decrypted text
                // gives false.
                val bValue = sd.toBoolean()
                // The write-back is only staged. In normal mode, once it is applied, later reads
                // are served from the backup's plain boolean.
                editorImpl.putOriginBoolean(key,bValue)
                bValue
            }else{
                defValue
            }
        }else{
            defValue
        }
    }

    override fun getInt(key: String, defValue: Int): Int {
        if(containsOriginKey(key)){
            return try {
                backUpSharedPreferences.getInt(key,defValue)
            }catch (e:Exception){
                LogUtils.e(e, true)
                defValue
            }
        }

        val encKey = encrypt(key)
        // The same default trick as getBoolean applies: with defValue 7 and an absent key,
        // getString returns "7", so the result is 7.
        val encValue = sharedPreferences.getString(encKey,defValue.toString())
        return if (encValue != defValue.toString()){
            val sd = encValue?.let { decrypt(it) }
            if(!sd.isNullOrEmpty()){
                editorImpl.putOriginInt(key,sd.toInt())
            }
            // A null decryption falls back to defValue; defValue.toString().toInt() is defValue
            // itself.
            sd?.toInt() ?: defValue.toString().toInt()
        }else{
            defValue
        }
    }

    override fun getOriginBoolean(
        key: String,
        defValue: Boolean
    ): Boolean {

        if(containsOriginKey(key)){
            return try {
                backUpSharedPreferences.getBoolean(key,defValue)
            }catch (e:Exception){
                LogUtils.e(e, true)
                defValue
            }
        }
        // Only the backup read is wrapped in try/catch; this main-file read is not.
        return sharedPreferences.getBoolean(key,defValue)
    }

    override fun getOriginInt(
        key: String,
        defValue: Int
    ): Int {
        if(containsOriginKey(key)){
            return try {
                backUpSharedPreferences.getInt(key,defValue)
            }catch (e:Exception){
                LogUtils.e(e, true)
                defValue
            }
        }

        return sharedPreferences.getInt(key,defValue)
    }

    override fun getOriginLong(
        key: String,
        defValue: Long
    ): Long {

        if(containsOriginKey(key)){
            return try {
                backUpSharedPreferences.getLong(key,defValue)
            }catch (e:Exception){
                LogUtils.e(e, true)
                defValue
            }
        }
        return sharedPreferences.getLong(key,defValue)
    }

    override fun getOriginString(
        key: String,
        defValue: String?
    ): String? {
        if(containsOriginKey(key)){
            return try {
                backUpSharedPreferences.getString(key,defValue)
            }catch (e:Exception){
                LogUtils.e(e, true)
                defValue
            }
        }

        return sharedPreferences.getString(key,defValue)
    }

    override fun getString(key: String, defValue: String?): String? {
        if(containsOriginKey(key)){

            return try {
                // If the stored backup value is empty or equals defValue, defValue is returned
                // without decryption; a failed AES decryption also yields defValue.
                val originValue = backUpSharedPreferences.getString(key,defValue)
                return if (originValue.isNullOrEmpty()){
                    defValue
                }else{
                    if(defValue != originValue){
                        decrypteByAes(aesKey,originValue) ?: defValue
                    }else{
                        defValue
                    }
                }
            }catch (e:Exception){
                LogUtils.e(e, true)
                defValue
            }
        }

        val encKey = encrypt(key)
        // A miss returns defValue itself, and an empty value or one equal to defValue also ends in
        // defValue.
        val encValue = sharedPreferences.getString(encKey,defValue)
        return if (!encValue.isNullOrEmpty()){

            if(defValue != encValue){
                val sd = decrypt(encValue)
                if(!sd.isNullOrEmpty()){
                    // In normal mode editorImpl.putString re-encrypts the plaintext into the main
                    // file and stores its AES form in the backup.
                    editorImpl.putString(key,sd)
                }
                // A decrypted "" is returned as it is; only a null result maps to defValue.
                if(sd != null) {
                    sd
                }else{
                    defValue
                }
            }else{
                defValue
            }


        }else{
            defValue
        }
    }
}
