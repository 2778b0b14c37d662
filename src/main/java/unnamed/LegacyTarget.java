/*
 * Marker that combines ConfigInitializer with Glide's AppliesOptions and declares nothing of its
 * own.
 */
package unnamed;

import com.bumptech.glide.module.AppliesOptions;

@Deprecated
public interface LegacyTarget extends ConfigInitializer, AppliesOptions {
}
