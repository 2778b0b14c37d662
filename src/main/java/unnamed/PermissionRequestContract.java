package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link ResultContract} to request multiple permissions.
 *
 * The input is a String array of permissions that need to be requested, and the parsed result
 * will be a {@code Map<String, Boolean>} containing all the permissions as keys, and whether
 * they were granted as values.
 */
public final class PermissionRequestContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    public static final String EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS";

    public static final String EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    public static final String ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    @NonNull
    public static Intent buildIntent(@Nullable String[] input) {
        return new Intent(ACTION_REQUEST_PERMISSIONS)
                .putExtra(EXTRA_PERMISSIONS, input);
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, @Nullable String[] input) {
        return buildIntent(input);
    }

    /**
     * Returns the result right away when every permission is already granted,
     * otherwise null so that the request has to be launched.
     */
    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            @NonNull Context context, @Nullable String[] input) {
        // Null or empty input gives an empty map right away, so no request is launched.
        if (input == null || input.length == 0) {
            return new ActivityResultContract.SynchronousResult<>(Collections.emptyMap());
        }
        boolean allGranted = true;
        // Every permission is checked, even after one is denied. The map is returned only when all
        // of them are granted.
        Map<String, Boolean> results = new ArrayMap<>();
        for (String perm : input) {
            boolean granted = ContextCompat.checkSelfPermission(
                    context, perm) == PackageManager.PERMISSION_GRANTED;
            results.put(perm, granted);
            if (!granted) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return new ActivityResultContract.SynchronousResult<>(results);
        }
        return null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        // A failed or cancelled result, a missing intent or a missing extra all give an empty map,
        // never null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        int[] grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);

        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }
        Map<String, Boolean> result = new HashMap<>();

        // Each permission is paired with the grant result at the same index. If a permission
        // appears twice, the later result overwrites the earlier one.
        for (int i = 0, size = permissions.length; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
