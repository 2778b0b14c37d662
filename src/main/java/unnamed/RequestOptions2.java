package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class RequestOptions2 extends ls<RequestOptions2> {

    @NonNull
    @CheckResult
    public static RequestOptions2 FromClass(@NonNull Class<?> resourceClass) {
        return new RequestOptions2().g(resourceClass);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 SignatureOf(@NonNull km signature) {
        return new RequestOptions2().i(signature);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 OverrideOf(int size) {
        return new RequestOptions2().Y(size);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 PriorityOf(@NonNull bl priority) {
        return new RequestOptions2().e0(priority);
    }

    @NonNull
    @CheckResult
    public static RequestOptions2 SizeMultiplierOf(float sizeMultiplier) {
        return new RequestOptions2().f0(sizeMultiplier);
    }
}
