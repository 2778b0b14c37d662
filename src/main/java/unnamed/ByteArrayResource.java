/*
 * Wraps a byte array as a Glide resource whose reported size is the array length. Recycling does
 * nothing, so the array stays usable after Glide releases the resource.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // A null array fails here at construction, so get and getSize never see null.
        Preconditions.checkNotNull(data);

        this.data = data;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
