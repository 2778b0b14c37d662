/*
 * Glide decoder that turns an InputStream of GIF data into a GifDrawable. It reads the whole
 * stream into memory and passes it, wrapped as a ByteBuffer, to byteBufferDecoder. handles
 * declines when the options disable animation, and otherwise accepts only what the header parsers,
 * using arrayPool, identify as GIF.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class GifStreamDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  public final List<ImageHeaderParser> parsers;
  public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
  public final ArrayPool arrayPool;

  public GifStreamDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  /**
   * Reads 16 KB chunks until read returns -1. On an IOException it logs a warning if that tag is
   * loggable at WARN level and returns null instead of a partial array.
   */
  public static byte[] inputStreamToBytes(InputStream source) {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream(16384);
    try {
      byte[] buffer = new byte[16384];
      int read;
      while ((read = source.read(buffer)) != -1) {
        outStream.write(buffer, 0, read);
      }
      outStream.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", 5)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }

      return null;
    }

    return outStream.toByteArray();
  }

  @Override
  public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
    byte[] data = inputStreamToBytes(source);
    // A failed read gives a null Resource instead of a call to the ByteBuffer decoder.
    return data == null ? null : this.byteBufferDecoder.decode(ByteBuffer.wrap(data), width, height, options);
  }

  @Override
  public boolean handles(InputStream source, Options options) throws IOException {
    boolean result;
    // When the options disable animation this decoder declines, leaving the stream to other
    // registered decoders; otherwise the header type decides.
    if (!(Boolean) options.get(GifOptions.DISABLE_ANIMATION)) {
      if (ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF) {
        result = true;
      } else {
        result = false;
      }
    } else {
      result = false;
    }

    return result;
  }
}
