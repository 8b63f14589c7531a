/*
 * Sealed root that FieldSignature and NameDescriptor extend; it declares no members.
 */
package signature

sealed class SignatureBase
