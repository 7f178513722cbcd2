/*
 * Gson type token that keeps the LinkedHashMap<Int, String> generic type available when
 * deserializing.
 */
package org.telegram.messenger

import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

private class TranslatedTextsTypeToken : TypeToken<LinkedHashMap<Int, String>>()
