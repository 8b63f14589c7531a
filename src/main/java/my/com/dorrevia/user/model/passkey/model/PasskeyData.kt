/*
 * Serializable holder for passkey credential fields, all defaulting to null; only userHandle can
 * be reassigned after construction.
 */
package my.com.dorrevia.user.model.passkey.model

import java.io.Serializable

data class PasskeyData(
  val credentialId: String? = null,
  val attestationObject: String? = null,
  val clientDataJSON: String? = null,
  val authenticatorData: String? = null,
  val signature: String? = null,
  var userHandle: String? = null
) : Serializable
