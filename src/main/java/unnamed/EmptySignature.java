/*
 * A Glide cache key that adds no bytes to the disk cache digest, shared as the single INSTANCE so
 * every use is the same object.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 一个空的签名
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
