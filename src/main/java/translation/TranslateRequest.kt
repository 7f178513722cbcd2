package translation

import com.lanmerex.config.data.SupportTranslator
import org.telegram.tgnet.TLRPC

/**
 * One request to an AI translator: the translator, the languages, the token it can be cancelled
 * by, and the texts to translate.
 */
class TranslateRequest(
    val translator: SupportTranslator?,
    val fromLang: String?,
    val toLang: String?,
    val token: Int,
    val request: TLRPC.TL_messages_translateText
)
