/*
 * Glide library module base that reports itself enabled by default and leaves the GlideBuilder
 * unchanged unless a subclass overrides applyOptions.
 */
package unnamed;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppliesOptions;
import com.bumptech.glide.module.LibraryGlideModule;

import android.content.Context;

public abstract class BaseAppModule extends LibraryGlideModule implements AppliesOptions {
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
