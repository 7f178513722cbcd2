/*
 * Collects the translatable text of a message as an ordered list, then maps the translated list
 * back onto the message by that same order. The message body, if non-empty, comes first. After it
 * come either the poll question and answers, or the non-null web preview fields. Both builder and
 * applier use hasWebPagePreview to pick the preview case, so their ordering matches. When the
 * translated list does not fit that order, applyTranslation throws StructureChangeException
 * internally, records it to Crashlytics and returns false without touching the message.
 */
package com.lanmerex.language

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanmerex.TmExApp.netconfig.CatchException
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_stories

object MessageTranslateContentReqBuildHelp {
    fun buildTranslatableContent(messageObject: MessageObject): ArrayList<TLRPC.TL_textWithEntities> {
        val list = ArrayList<TLRPC.TL_textWithEntities>()
        // With no messageOwner the list stays empty.
        if (messageObject.messageOwner != null) {
            val text = TLRPC.TL_textWithEntities()
            val message: CharSequence? = messageObject.messageOwner.message
            if (!message.isNullOrEmpty()) {
                text.text = messageObject.messageOwner.message
                text.entities = messageObject.messageOwner.entities
                list.add(text)
            }
            val media = MessageObject.getMedia(messageObject.messageOwner)
            // Poll and web preview content exclude each other: a poll message never contributes
            // preview fields.
            if (messageObject.type == MessageObject.TYPE_POLL) {
                if (media != null) {
                    val poll = (media as TLRPC.TL_messageMediaPoll).poll
                    if (poll != null) {
                        // The question and every answer become separate entries in answer order,
                        // with text only and no entities, so a poll with 3 answers adds 4 entries.
                        val text1 = TLRPC.TL_textWithEntities()
                        text1.text = poll.question.text
                        list.add(text1)
                        for (answer in poll.answers) {
                            val text2 = TLRPC.TL_textWithEntities()
                            text2.text = answer.text.text
                            list.add(text2)
                        }
                    }
                }
            } else if (hasWebPagePreview(messageObject)) {
                // hasWebPagePreview returned true only if media.webpage is a TL_webPage, so the
                // non-null assertion holds here.
                val webpage: TLRPC.WebPage = media?.webpage!!
                // Fields are added in the fixed order site_name, title, author, description, and
                // only when non-null; an empty string still takes a slot. A preview with only
                // title and description adds 2 entries.
                if (webpage.site_name != null) {
                    val text1 = TLRPC.TL_textWithEntities()
                    text1.text = webpage.site_name
                    list.add(text1)
                }
                if (webpage.title != null) {
                    val text1 = TLRPC.TL_textWithEntities()
                    text1.text = webpage.title
                    list.add(text1)
                }
                if (webpage.author != null) {
                    val text1 = TLRPC.TL_textWithEntities()
                    text1.text = webpage.author
                    list.add(text1)
                }
                if (webpage.description != null) {
                    val text1 = TLRPC.TL_textWithEntities()
                    text1.text = webpage.description
                    list.add(text1)
                }
            }
        }
        return list
    }

    /**
     * Returns true only when the translated list has exactly the shape buildTranslatableContent
     * would produce now; if the message changed since then, the counts can differ and nothing is
     * written.
     */
    fun applyTranslation(
        messageObject: MessageObject,
        translated: ArrayList<TLRPC.TL_textWithEntities>
    ): Boolean {
        try {
            if (messageObject.messageOwner == null) return false
            // Entries of translated follow the order produced by buildTranslatableContent
            var index = 0
            var hasTranslatedText = false
            // A non-empty body owns translated[0], so every later entry is shifted by one.
            if (messageObject.messageOwner.message.isNullOrEmpty().not()) {
                if (translated.size > 0) {
                    hasTranslatedText = true
                    index += 1
                } else {
                    throw StructureChangeException()
                }
            }
            // Filled step by step but stored on the message only after the final count check
            // succeeds.
            val result = TranslatedContent()
            val message = MessageObject.getMedia(messageObject.messageOwner)
            if (messageObject.type == MessageObject.TYPE_POLL) {
                if (message != null) {
                    val poll = (message as TLRPC.TL_messageMediaPoll).poll
                    if (poll != null) {
                        // Each expected slot is checked before it is read, so a short list ends in
                        // StructureChangeException rather than an index error.
                        if (translated.size > index) {
                            result.setPollQuestion(translated[index])
                            index += 1
                        } else throw StructureChangeException()
                        val answers = ArrayList<TLRPC.TL_textWithEntities>()
                        for (answer in poll.answers) {
                            if (translated.size > index) {
                                answers.add(translated[index])
                                index += 1
                            } else throw StructureChangeException()
                        }
                        result.setPollAnswers(answers)
                    }
                }
            } else if (hasWebPagePreview(messageObject)) {
                // Same null-guarded field order as the builder, so the index stays in step with
                // it.
                val webpage = message?.webpage!!
                if (webpage.site_name != null) {
                    if (translated.size > index) {
                        result.setSiteName(translated[index].text)
                        index += 1
                    } else throw StructureChangeException()
                }
                if (webpage.title != null) {
                    if (translated.size > index) {
                        result.setTitle(translated[index].text)
                        index += 1
                    } else throw StructureChangeException()
                }
                if (webpage.author != null) {
                    if (translated.size > index) {
                        result.setAuthor(translated[index].text)
                        index += 1
                    } else throw StructureChangeException()
                }
                if (webpage.description != null) {
                    if (translated.size > index) {
                        result.setDescription(translated[index].text)
                        index += 1
                    } else throw StructureChangeException()
                }
            }
            // Extra entries count as a mismatch too. For example, a body plus a two-answer poll
            // expects exactly 4 entries; 3 or 5 both fail.
            if (index == translated.size) {
                if (hasTranslatedText) {
                    val entity = TLRPC.TL_textWithEntities()
                    entity.text = messageObject.messageOwner.message
                    entity.entities = messageObject.messageOwner.entities
                    // The original text and entities are passed together with translated[0] to
                    // TranslateServer.preprocess, and its result is stored as translatedText.
                    messageObject.messageOwner.translatedText = TranslateServer.preprocess(entity, translated[0])
                }
                // Stored even when empty, as for a plain text message with no poll or preview.
                messageObject.messageOwner.messageTranslateContent = result
            } else {
                throw StructureChangeException()
            }
            return true
        } catch (e: StructureChangeException) {
            FirebaseCrashlytics.getInstance().recordException(CatchException("translate-help-structure-change", null))
        }
        return false
    }

    /**
     * Prefers the description and falls back to site_name; returns null when neither is set or
     * there is no preview.
     */
    fun getPreviewText(`object`: MessageObject?): String? {
        if (hasWebPagePreview(`object`)) {
            val webpage = MessageObject.getMedia(`object`!!.messageOwner).webpage
            if (webpage.description != null) {
                return webpage.description
            } else if (webpage.site_name != null) {
                return webpage.site_name
            }
        }
        return null
    }

    fun hasWebPagePreview(`object`: MessageObject?): Boolean {
        if (`object`?.messageOwner == null) {
            return false
        }
        val media = MessageObject.getMedia(`object`.messageOwner)
        val isPreviewMedia = media is TLRPC.TL_messageMediaWebPage
        val isRestrictedMessage = `object`.isRestrictedMessage
        // False for restricted messages, for media that is not a web page, and for a webpage that
        // is not a full TL_webPage.
        var hasPreview = !isRestrictedMessage && isPreviewMedia && media.webpage is TLRPC.TL_webPage
        val webPage = if (hasPreview) media?.webpage else null
        if (webPage == null) {
            return false
        }
        // Reaching this point means hasPreview is already true; of the cases below, only the story
        // branch can turn it false.
        if (`object`.isGiveawayOrGiveawayResults) {
            hasPreview = true
        } else if (webPage.cached_page == null) {
            if (`object`.isSponsored) {
                hasPreview = true
            } else if ("telegram_story" == webPage.type) {
                // Only the first story attribute decides; without one the preview stays
                for (pageAttribute in webPage.attributes) {
                    if (pageAttribute is TLRPC.TL_webPageAttributeStory) {
                        val story: TL_stories.StoryItem? = pageAttribute.storyItem
                        // The preview is hidden when the story attribute carries no story item or
                        // a deleted one.
                        hasPreview = story != null && story !is TL_stories.TL_storyItemDeleted
                        break
                    }
                }
            }
        }
        return hasPreview
    }

    /**
     * Used only as an internal signal inside applyTranslation.
     */
    class StructureChangeException : Exception()
}
