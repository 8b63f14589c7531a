/*
 * Extension functions that copy name and descriptor into signature types: CddCheckHelper becomes a
 * NameDescriptor and IdTypePredicate becomes a FieldSignature.
 */
package signature

import membersignature.IdTypePredicate2.CddCheckHelper
import membersignature.IdTypePredicate2.IdTypePredicate

fun CddCheckHelper.toMethodSignature(): NameDescriptor =
    NameDescriptor(name, descriptor)

fun IdTypePredicate.toFieldSignature(): FieldSignature =
    FieldSignature(name, descriptor)
