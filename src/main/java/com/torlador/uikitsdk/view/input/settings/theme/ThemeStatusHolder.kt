/*
 * Declares an empty class with no members.
 */
package com.torlador.uikitsdk.view.input.settings.theme

class ThemeStatusHolder
