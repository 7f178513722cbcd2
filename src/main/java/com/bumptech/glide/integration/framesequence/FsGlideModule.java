/*
 * Makes FrameSequence and FrameSequenceDrawable available as Glide decode targets from ByteBuffer
 * and InputStream sources. registerComponents builds one ByteBuffer decoder and one stream
 * decoder, then reuses each inside a FrameSequenceDecoder so that both the raw and the drawable
 * decode paths share the same parsing objects. applyOptions changes nothing.
 */
package com.bumptech.glide.integration.framesequence;

import pool.ArrayPool;
import pool.BitmapPool;

import module.GlideModule;

import android.content.Context;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.nio.ByteBuffer;

import codec.ByteBufferDecoder;
import codec.FrameSequenceDecoder;
import codec.FrameSequenceTranscoder;
import codec.StreamDecoder;

/**
 * Registers support for {@link android.support.rastermill.FrameSequence} with Glide.
 */
@Deprecated
public class FsGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The pools come from the Glide instance; the bitmap pool is shared by both drawable
        // decoders and the transcoder.
        final BitmapPool bitmapPool = glide.g();
        final ArrayPool byteArrayPool = glide.h();

        final ByteBufferDecoder byteBufferDecoder = new ByteBufferDecoder(registry.g());
        final StreamDecoder streamDecoder = new StreamDecoder(registry.g(), byteArrayPool);

        // Each chained call passes a source class, a target class and a component; the drawable
        // decoders wrap the exact decoder objects built above rather than new ones.
        registry.o(ByteBuffer.class, FrameSequence.class, byteBufferDecoder)
                .o(InputStream.class, FrameSequence.class, streamDecoder)
                .o(ByteBuffer.class, FrameSequenceDrawable.class,
                        new FrameSequenceDecoder<>(bitmapPool, byteBufferDecoder))
                .o(InputStream.class, FrameSequenceDrawable.class,
                        new FrameSequenceDecoder<>(bitmapPool, streamDecoder))
                .t(FrameSequence.class, FrameSequenceDrawable.class, new FrameSequenceTranscoder(bitmapPool));
    }

}
