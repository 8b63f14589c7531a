package my.com.dorrevia.user.model.passkey.model

/**
 * WebAuthn request options (PublicKeyCredentialRequestOptions) handed to the credential API as
 * JSON; the field names are the JSON keys.
 */
data class GetPasskeyRequest(
  val challenge: String,
  val allowCredentials: List<AllowCredentials>,
  val timeout: Long,
  val userVerification: String,
  val rpId: String
) {
  data class AllowCredentials(val id: String, val transports: List<String>, val type: String)
}
