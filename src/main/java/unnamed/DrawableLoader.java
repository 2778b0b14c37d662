/*
 * Loads a drawable by resource ID. It tries the compat path first, with an optional theme, and
 * falls back to the framework Resources with an explicit theme when the compat path is unavailable
 * or cannot find the resource. The static flag useCompatResources records, once for all callers,
 * that the compat classes are missing, so later calls go straight to the framework path.
 */
package unnamed;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader
{

    /**
     * Cleared the first time the compat loader throws NoClassDefFoundError; it is shared by every
     * caller and is never set back to true here.
     */
    public static volatile boolean useCompatResources = true;


    public static Drawable getDrawable(Context context, int resId, Resources.Theme theme) {
        return getDrawableFromContext(context, context, resId, theme);
    }

    /**
     * DrawableRes 加载drawable， 通过此context的{@link Context#getTheme() theme} and
     * uses the passed in context to解析密度。  统一主题和密度
     * @param resourceContext 从资源id中加载的context
     * @param themeContext 远程context 应用的主题
     * @param resId 资源id
     * @return drawable
     */
    public static Drawable getDrawableFromContext(Context resourceContext, Context themeContext, int resId) {
        return getDrawableFromContext(resourceContext, themeContext, resId, null);
    }

    public static Drawable getDrawableFromContext(Context resourceContext, Context themeContext, int resId, final Resources.Theme theme) {
        try {
            if (DrawableLoader.useCompatResources) {
                return loadAppCompatDrawable(themeContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // 兼容库不可用，之后改用框架方式加载
            DrawableLoader.useCompatResources = false;
        } catch (IllegalStateException e) {
            // The resource context is used only for this check: a failure within one package is
            // rethrown, while a resource asked for from another package's context is retried
            // through ContextCompat.
            if (resourceContext.getPackageName().equals(themeContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(themeContext, resId);
        } catch (Resources.NotFoundException ex) {
            // fallthrough
        }
        // Reached after a missing compat class or a Resources.NotFoundException; with no theme
        // passed, the theme context's own theme is used.
        final Resources.Theme targetTheme = theme == null ? themeContext.getTheme() : theme;
        return loadFrameworkDrawable(themeContext, resId, targetTheme);
    }

    public static Drawable loadFrameworkDrawable(Context context, int resId, Resources.Theme theme) {
        Resources resources = context.getResources();
        return ResourcesCompat.getDrawable(resources, resId, theme);
    }

    public static Drawable loadAppCompatDrawable(Context context, int resId, Resources.Theme theme) {
        // Wrapping the context in a ContextThemeWrapper makes the given theme apply to the lookup;
        // without a theme the context is used as it is.
        final Context resourceContext = theme != null ? new ContextThemeWrapper(context, theme) : context;
        return ColorStateListLoader.getDrawable(resourceContext, resId);
    }
}
