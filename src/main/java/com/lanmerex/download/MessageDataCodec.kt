package com.lanmerex.download

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

/**
 * Turns a message into the bytes kept in the download, recent-play and feed tables and back: the
 * message's class name, a line break, then its fields as Gson JSON. Each TL object inside names its
 * class under "@type", so a video attribute comes back as one.
 */
object MessageDataCodec {

    private val gson: Gson = GsonBuilder().registerTypeAdapterFactory(TypedTLObjects).create()

    val codec: MessageDataCodec
        get() = this

    fun fromFileOwner(message: TLRPC.Message?): ByteArray? {
        message ?: return null
        return (message.javaClass.name + "\n" + gson.toJson(message)).toByteArray()
    }

    /** Null for bytes that do not hold a message. */
    fun toFileOwner(data: ByteArray): TLRPC.Message? {
        val text = String(data)
        val split = text.indexOf('\n')
        if (split < 0) return null
        return runCatching {
            gson.fromJson(text.substring(split + 1), Class.forName(text.substring(0, split))) as TLRPC.Message
        }.getOrNull()
    }

    private object TypedTLObjects : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!TLObject::class.java.isAssignableFrom(type.rawType)) return null
            val elements = gson.getAdapter(JsonObject::class.java)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    if (value == null) return run { out.nullValue() }
                    val adapter = gson.getDelegateAdapter(this@TypedTLObjects, TypeToken.get(value.javaClass))
                    val tree = adapter.toJsonTree(value).asJsonObject
                    tree.addProperty("@type", value.javaClass.name)
                    elements.write(out, tree)
                }

                @Suppress("UNCHECKED_CAST")
                override fun read(reader: JsonReader): T? {
                    if (reader.peek() == JsonToken.NULL) return run { reader.nextNull(); null }
                    val tree = elements.read(reader)
                    val named = tree.remove("@type")?.asString?.let { Class.forName(it) as Class<T> } ?: type.rawType as Class<T>
                    return gson.getDelegateAdapter(this@TypedTLObjects, TypeToken.get(named)).fromJsonTree(tree)
                }
            }
        }
    }
}
