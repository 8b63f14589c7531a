// Stand-in for the device's passkey provider (Google Play services' credential provider, which the
// credentials library finds through the manifest entry of androidx.credentials.CREDENTIAL_PROVIDER_KEY
// and which can't be had here): a platform authenticator that keeps its passkeys in memory.
package androidx.credentials.playservices

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.io.ByteArrayOutputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * Creates a passkey (an ES256 key pair) for a WebAuthn creation request and answers with a "none"
 * attestation (CBOR attestation object holding the credential's COSE key); signs a WebAuthn
 * assertion (authenticator data and the client data's hash) with the passkey kept for the request's
 * relying party. Passkeys live as long as the process, as on one device.
 */
class CredentialProviderPlayServicesImpl(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    private class Passkey(val id: String, val rpId: String, val userHandle: String, val keys: KeyPair, var signCount: Int = 0)

    companion object {
        private val passkeys = mutableListOf<Passkey>()

        private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

        /** A CBOR item's head: major type and argument. */
        private fun ByteArrayOutputStream.head(major: Int, value: Long) {
            val type = major shl 5
            when {
                value < 24 -> write(type or value.toInt())
                value < 256 -> { write(type or 24); write(value.toInt()) }
                else -> { write(type or 25); write((value shr 8).toInt()); write(value.toInt() and 0xff) }
            }
        }

        private fun ByteArrayOutputStream.int(value: Int) = if (value >= 0) head(0, value.toLong()) else head(1, (-1L - value))

        private fun ByteArrayOutputStream.bytes(value: ByteArray) { head(2, value.size.toLong()); write(value) }

        private fun ByteArrayOutputStream.text(value: String) = value.toByteArray().let { head(3, it.size.toLong()); write(it) }

        /** A P-256 coordinate as the 32 bytes COSE keys carry. */
        private fun coordinate(value: java.math.BigInteger) = value.toByteArray().takeLast(32).toByteArray()
            .let { ByteArray(32 - it.size) + it }

        private fun authenticatorData(rpId: String, flags: Int, signCount: Int, attested: ByteArray = ByteArray(0)) =
            ByteArrayOutputStream().apply {
                write(sha256(rpId.toByteArray()))
                write(flags)
                write(byteArrayOf((signCount shr 24).toByte(), (signCount shr 16).toByte(), (signCount shr 8).toByte(), signCount.toByte()))
                write(attested)
            }.toByteArray()

        private fun clientData(type: String, challenge: String, context: Context) = JSONObject()
            .put("type", type).put("challenge", challenge)
            .put("origin", "android:apk-key-hash:" + b64(sha256(context.packageName.toByteArray())))
            .toString().toByteArray()
    }

    /**
     * Always true in this stub. The library's Play services provider reports availability only
     * when Google Play services is usable on the device.
     */
    override fun isAvailableOnDevice() = true

    /**
     * The cancellation signal is ignored here, and no account chooser or confirmation is shown. A
     * passkey is created straight away for any public-key request.
     */
    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        if (request !is CreatePublicKeyCredentialRequest) {
            executor.execute { callback.onError(CreateCredentialUnsupportedException("Only passkeys are kept here.")) }
            return
        }
        val options = JSONObject(request.requestJson)
        val rpId = options.getJSONObject("rp").getString("id")
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val id = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val passkey = Passkey(b64(id), rpId, options.getJSONObject("user").getString("id"), keys)
        val point = (keys.public as ECPublicKey).w
        val coseKey = ByteArrayOutputStream().apply {
            head(5, 5)
            int(1); int(2)
            int(3); int(-7)
            int(-1); int(1)
            int(-2); bytes(coordinate(point.affineX))
            int(-3); bytes(coordinate(point.affineY))
        }.toByteArray()
        val attested = ByteArray(16) + byteArrayOf((id.size shr 8).toByte(), id.size.toByte()) + id + coseKey
        val attestation = ByteArrayOutputStream().apply {
            head(5, 3)
            text("fmt"); text("none")
            text("attStmt"); head(5, 0)
            text("authData"); bytes(authenticatorData(rpId, 0x45, 0, attested))
        }.toByteArray()
        synchronized(passkeys) { passkeys += passkey }
        val response = JSONObject().put("id", passkey.id).put("rawId", passkey.id).put("type", "public-key")
            .put("response", JSONObject()
                .put("clientDataJSON", b64(clientData("webauthn.create", options.getString("challenge"), context)))
                .put("attestationObject", b64(attestation)))
        executor.execute { callback.onResult(CreatePublicKeyCredentialResponse(response.toString())) }
    }

    /**
     * No user choice or confirmation is asked for. The most recently created in-memory passkey
     * that matches the rpId and allow list is used and signed with at once.
     */
    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val options = request.credentialOptions.filterIsInstance<GetPublicKeyCredentialOption>().firstOrNull()
            ?.let { JSONObject(it.requestJson) }
        val allowed = options?.optJSONArray("allowCredentials")?.let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("id") } }
        val passkey = synchronized(passkeys) {
            passkeys.lastOrNull { it.rpId == options?.optString("rpId") && (allowed.isNullOrEmpty() || it.id in allowed) }
        }
        if (options == null || passkey == null) {
            executor.execute { callback.onError(NoCredentialException("No passkey for this app on this device.")) }
            return
        }
        passkey.signCount++
        val authData = authenticatorData(passkey.rpId, 0x05, passkey.signCount)
        val clientData = clientData("webauthn.get", options.getString("challenge"), context)
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(passkey.keys.private)
            update(authData + sha256(clientData))
            sign()
        }
        val response = JSONObject().put("id", passkey.id).put("rawId", passkey.id).put("type", "public-key")
            .put("response", JSONObject()
                .put("clientDataJSON", b64(clientData))
                .put("authenticatorData", b64(authData))
                .put("signature", b64(signature))
                .put("userHandle", passkey.userHandle))
        executor.execute { callback.onResult(GetCredentialResponse(PublicKeyCredential(response.toString()))) }
    }

    /**
     * Nothing is cleared in this stub. Passkeys stay in the process-wide list and the callback
     * always succeeds, whereas the library's provider asks Play services to clear its credential
     * state.
     */
    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }
}

/** The service the manifest names to carry the provider's entry; nothing binds to it. */
class CredentialProviderMetadataHolder : android.app.Service() {
    override fun onBind(intent: android.content.Intent?): android.os.IBinder? = null
}
