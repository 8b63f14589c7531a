package my.com.dorrevia.user.model.passkey.model

/**
 * The credential API's registration response JSON (a WebAuthn PublicKeyCredential with an
 * attestation response), read with Gson.
 */
data class CreatePasskeyResponseData(
  val id: String,
  val rawId: String? = null,
  val type: String? = null,
  val response: Response
) {
  data class Response(
    val attestationObject: String,
    val clientDataJSON: String
  )
}
