/*
 * Combines a source key and a signature into one disk cache key; both parts feed the digest, and
 * both must match for two keys to be equal.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 磁盘缓存的复合键
 */
public final class DataCacheKey implements Key {

    public final Key sourceKey;
    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Source is written before signature; swapping the order would change every digest and
        // miss existing cache entries.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same two keys that equals compares, so
        // equal keys always hash alike.
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
