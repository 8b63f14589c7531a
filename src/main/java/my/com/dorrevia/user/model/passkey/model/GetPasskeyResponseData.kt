package my.com.dorrevia.user.model.passkey.model

/**
 * The credential API's authentication response JSON (a WebAuthn PublicKeyCredential with an
 * assertion response), read with Gson.
 */
data class GetPasskeyResponseData(
  val id: String,
  val rawId: String? = null,
  val type: String? = null,
  val response: Response
) {
  data class Response(
    val clientDataJSON: String,
    val authenticatorData: String,
    val signature: String,
    val userHandle: String? = null
  )
}
