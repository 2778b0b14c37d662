package unnamed;

import android.content.Context;

public abstract class BaseAppModule extends ModuleBase implements ResourceListener {
    public boolean isEnabled() {
        return true;
    }

    /**
     * Left empty so that subclasses keep the builder's defaults unless they override this.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
