/*
 * Wraps a Translator list and exposes the constructor's list as read-only.
 */
package translators

import types.supertypes.Translator

class TranslatorList(translators: List<Translator>) {
    val translators: List<Translator> = translators
}
