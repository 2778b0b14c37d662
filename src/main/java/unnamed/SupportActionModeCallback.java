/*
 * Hooks into an appcompat ActionMode's lifecycle: called when a mode starts and finishes, and
 * before one starts, returning a mode or null.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SupportActionModeCallback {
    void onSupportActionModeStarted(@NonNull ActionMode mode);

    void onSupportActionModeFinished(@NonNull ActionMode mode);

    @Nullable
    ActionMode onWindowStartingSupportActionMode(@NonNull ActionMode.Callback callback);
}
