package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Provides cached {@link Key}s based on an application package's version code.
 */
public final class AppVersionSignature {

    /**
     * One key per package name, kept for the life of the process and never evicted.
     */
    public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        // Returns null when the package cannot be resolved; versionOf then falls back to a random
        // UUID.
        return null;
    }

    /**
     * Returns the package's version code if available and a randomly generated UUID (which will
     * effectively always create a cache miss) otherwise.
     *
     * @param packageInfo The application's package info.
     */
    public static String versionOf(PackageInfo packageInfo) {
        return packageInfo != null
                ? String.valueOf(packageInfo.versionCode)
                : UUID.randomUUID().toString();
    }

    public static Key obtain(Context context) {
        String packageName = context.getPackageName();
        Key result = signatureCache.get(packageName);
        if (result == null) {
            // Two threads may both create a key; putIfAbsent keeps the first one stored and both
            // return it. A random fallback key is therefore also fixed once cached.
            result = create(context);
            Key currentResult = signatureCache.putIfAbsent(packageName, result);
            if (currentResult != null) {
                result = currentResult;
            }
        }
        return result;
    }

    public static Key create(Context context) {
        String versionCode = versionOf(getPackageInfo2(context));
        return new ObjectKey(versionCode);
    }


}
