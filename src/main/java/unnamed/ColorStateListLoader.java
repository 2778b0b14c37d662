/*
 * Resolves a color state list for a resource id. From API 23 the framework call does all the work.
 * Below that, it first checks a cache kept per Context and per resource id, which is valid only
 * under the configuration the list was cached with. On a miss it inflates the XML against the
 * context's theme and caches the result, and if that yields nothing it falls back to
 * ContextCompat. Every cache read and write holds cacheLock, and one TypedValue per thread is
 * reused for resource lookups.
 */
package unnamed;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListLoader {

    /**
     * Holds one reusable TypedValue for each thread, and each lookup overwrites its fields, so
     * callers must not keep it across calls.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Weak keys let a context's entries go once the context is no longer strongly referenced. The
     * inner SparseArray maps a resource id to its cached entry.
     */
    public static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache = new WeakHashMap<>(0);

    public static final Object cacheLock = new Object();

    public static ColorStateList getColorStateList(Context context, int resId) {
        // On API 23 and up, the cache and the inflation path are skipped entirely.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }

        ColorStateList csl = getCached(context, resId);
        if (csl != null) {
            return csl;
        }

        csl = inflateColorStateList(context, resId);
        if (csl != null) {
            addToCache(context, resId, csl);
            return csl;
        }

        // This is reached for plain colors or failed inflation. Nothing is cached then, so every
        // later call tries inflation again.
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static TypedValue obtainTypedValue() {
        TypedValue tv = typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        return tv;
    }

    public static ColorStateList inflateColorStateList(Context context, int resId) {
        if (isColorResource(context, resId)) {
            // Single colors are left to the framework
            return null;
        }

        Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            return ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    /**
     * Checks if a resource can be interpreted as a single color, e.g. it's a hex color or
     * 'android:color' attribute.
     */
    public static boolean isColorResource(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = obtainTypedValue();
        // Passing true resolves references, so a resource that points to a color reports the final
        // color type.
        r.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }


    public static void addToCache(Context context, int resId, ColorStateList csl) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // If an entry already exists for this id, append replaces it, so the id keeps only the
            // newest list and configuration.
            entries.append(resId, new CacheEntry(csl, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList getCached(Context context, int resId) {
        synchronized (cacheLock) {
            final SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                final CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // An entry cached before a configuration change, such as a new orientation, no
                    // longer matches, so the lookup misses.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        // If the configuration changed, lets remove the entry
                        entries.remove(resId);
                    }
                }
            }
        }
        // Misses and removed stale entries both return null, which makes the caller inflate and
        // cache again.
        return null;
    }

    /**
     * Pairs an inflated list with the configuration that was current when it was cached.
     */
    public static class CacheEntry {

        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }

    }

}
