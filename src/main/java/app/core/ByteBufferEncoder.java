/*
 * Transcodes an animated drawable resource into bytes by copying its decoder's buffer through a
 * read-only view with its own position, so the decoder's buffer is not written to.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteBufferEncoder implements Transcoder<GifDrawable2, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable2> resource, Options options) {
        ByteBuffer byteBuffer = resource.get().state.frameLoader.decoder.getBuffer().asReadOnlyBuffer();
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
