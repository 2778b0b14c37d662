/*
 * Reads only the EXIF orientation tag and never identifies the image format, so both getType
 * overloads report an unknown type. The ByteBuffer overload wraps the buffer as a stream and
 * delegates, so both orientation paths share one reading of the tag.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A header parser that uses a {@link ExifInterface} to obtain the image orientation, and {@link
 * com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} for the image type.
 */
public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public ImageHeaderParser.ImageType getType(InputStream is) throws IOException {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        ExifInterface exifInterface = new ExifInterface(inputStream);
        // A missing tag defaults to 1, and a stored 0 is returned as -1 rather than 0.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        if (orientation == 0) {
            orientation = -1;
        }
        return orientation;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }
}
