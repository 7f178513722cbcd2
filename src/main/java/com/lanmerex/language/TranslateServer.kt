package com.lanmerex.language

import com.lanmerex.config.data.SupportTranslator

/**
 * The app's translation service: the default entry for a translator id the remote config does not
 * list.
 */
class TranslateServer {

    companion object {
        @JvmStatic
        fun makeDefaultTranslate(id: Int): SupportTranslator {
            return SupportTranslator().also { it.id = id }
        }
    }
}
