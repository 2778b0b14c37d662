/*
 * Turns a GIF drawable resource into a byte-array resource. It takes the drawable's underlying
 * ByteBuffer and extracts its bytes with Glide's ByteBufferUtil.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class ByteBufferBytesTranscoder
        implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode,
                                      Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // The options argument is ignored, so the output depends only on the drawable's buffer.
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }


}
