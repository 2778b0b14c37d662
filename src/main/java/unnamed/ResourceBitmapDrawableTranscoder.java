/*
 * Lets Glide turn a decoded Bitmap resource into a BitmapDrawable resource by wrapping it in
 * LazyBitmapDrawableResource tied to the given Resources. The options argument is not used.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class ResourceBitmapDrawableTranscoder
    implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public ResourceBitmapDrawableTranscoder(Resources resources) {
    // A null Resources fails here at construction rather than later during transcoding.
    Preconditions.checkNotNull(resources);
    this.resources = resources;
  }

  @Override
  public Resource<BitmapDrawable> transcode(
      Resource<Bitmap> toTranscode, Options options) {
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
