package unnamed;

import androidx.core.app.ActivityOptionsCompat;

import android.annotation.SuppressLint;

public abstract class ResultCallback<I> {

    /**
     * Passes the value on without extras
     *
     * @param value the value passed on
     */

    public void deliver(@SuppressLint("UnknownNullness") I value) {
        // Extras are always null here, so implementations of onResult must accept a null
        // ResultExtras.
        onResult(value, null);
    }
    public abstract void onResult(@SuppressLint("UnknownNullness") I value,
                                  ActivityOptionsCompat extras);

    public abstract void onCancel();
}
