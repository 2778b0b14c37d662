/*
 * A Glide RequestManager subclass whose builder-producing methods return RequestBuilder2 instead
 * of the base builder type, so call chains stay on the app's builder and options classes. asType
 * is where a builder is created, bound to this manager and its context. The other as and load
 * overrides delegate to the superclass and cast what it returns. applyOptions returns this for
 * chaining, and setRequestOptions converts incoming options to a RequestOptions before handing
 * them on.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(
            @NonNull Glide glideLoader,
            @NonNull Lifecycle treeNode,
            @NonNull SelectionSource targetTracker,
            @NonNull Context context) {
        super(glideLoader, treeNode, targetTracker, context);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager applyOptions(@NonNull RequestOptions2 toApply) {
        super.applyOptions(toApply);
        // Returning this instead of the superclass result keeps the AppRequestManager type for
        // chained calls.
        return this;
    }


    @NonNull
    @Override
    public <ResourceType> RequestBuilder2<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Each call creates a fresh builder tied to this manager, so requests started from it
        // follow the manager's lifecycle.
        return new RequestBuilder2<ResourceType>(glideLoader, this, resourceClass, context);
    }

    @NonNull
    @Override
    public RequestBuilder2<Bitmap> asBitmap() {
        // The cast succeeds only when the superclass hands back a RequestBuilder2, such as one
        // built by asType above; the same holds for the load methods below.
        return (RequestBuilder2<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public RequestBuilder2<Drawable> asDrawable() {
        return (RequestBuilder2<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public RequestBuilder2<Drawable> loadDrawable(@Nullable Drawable model) {
        return (RequestBuilder2<Drawable>) super.loadDrawable(model);
    }

    @NonNull
    @Override
    public RequestBuilder2<Drawable> loadUri(@Nullable Uri model) {
        return (RequestBuilder2<Drawable>) super.loadUri(model);
    }

    @NonNull
    @Override
    public RequestBuilder2<Drawable> loadResId(@Nullable @RawRes @DrawableRes Integer model) {
        return (RequestBuilder2<Drawable>) super.loadResId(model);
    }

    @NonNull
    @Override
    public RequestBuilder2<Drawable> loadString(@Nullable String model) {
        return (RequestBuilder2<Drawable>) super.loadString(model);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions2 toSet) {
        // Options that already are a RequestOptions pass through unchanged; any other
        // RequestOptions2 is applied onto a new RequestOptions, so the superclass always receives
        // that type.
        super.setRequestOptions(toSet instanceof RequestOptions ? (RequestOptions) toSet : new RequestOptions().apply(toSet));
    }
}
