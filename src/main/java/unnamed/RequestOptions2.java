/*
 * Glide request options type whose static factories each start from fresh options and apply
 * exactly one setting: decode class, signature key, override size, priority or size multiplier.
 * Each factory returns a RequestOptions2, so further BaseRequestOptions calls chain on the same
 * type.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class RequestOptions2 extends BaseRequestOptions<RequestOptions2> {

    @NonNull
    @CheckResult
    public static RequestOptions2 FromClass(@NonNull Class<?> resourceClass) {
        return new RequestOptions2().decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 SignatureOf(@NonNull Key signature) {
        return new RequestOptions2().signature(signature);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 OverrideOf(int size) {
        // override(size) uses one value for both width and height; for example, 200 requests 200
        // by 200.
        return new RequestOptions2().override(size);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 PriorityOf(@NonNull Priority priority) {
        return new RequestOptions2().priority(priority);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 SizeMultiplierOf(float sizeMultiplier) {
        return new RequestOptions2().sizeMultiplier(sizeMultiplier);
    }
}
