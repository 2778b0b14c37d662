package unnamed;

import androidx.appcompat.R;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

public class ActionBarHelper {

	private Context context;

	public ActionBarHelper(Context context) {
		this.context = context;
	}

	/**
	 * Returns a new instance of this class.
	 * 
	 * @param context
	 *            the current context
	 * @return a new <code>ActionBarHelper</code>
	 */
	public static ActionBarHelper from(Context context) {
		return new ActionBarHelper(context);
	}

	public boolean isOldTargetSdk() {
		// API 14 is the first level with the Holo action bar.
		return context.getApplicationInfo().targetSdkVersion < 14;
	}

	public int getHalfScreenWidth() {
		// Integer division rounds down, so 1081 px gives 540.
		return context.getResources().getDisplayMetrics().widthPixels / 2;
	}

	/**
	 * Returns a value from 2 to 5 that grows with the screen size.
	 */
	public int getScreenSizeBucket() {
		// Example: 320x480 gives 2, 411x731 gives 3, 600x960 gives 4, and 800x1280 gives 5.
		Configuration config = context.getResources().getConfiguration();
		int xSize = config.screenWidthDp;
		int ySize = config.screenHeightDp;

		// Any width over 600 dp gives 5, so a 731x411 landscape phone also lands in the top
		// bucket.
		if (config.smallestScreenWidthDp <= 600 && xSize <= 600
				&& (xSize <= 960 || ySize <= 720) && (xSize <= 720 || ySize <= 960)) {
			if (xSize < 500 && (xSize <= 640 || ySize <= 480)
					&& (xSize <= 480 || ySize <= 640)) {
				if (xSize >= 360) {
					return 3;
				}
				return 2;
			}
			return 4;
		}
		return 5;
	}

	/**
	 * Returns the maximum width for stacked action bar tabs.
	 * 
	 * @return the maximum width for action bar tabs
	 */
	public int getTabMaxWidth() {
		return context.getResources().getDimensionPixelSize(
				R.dimen.abc_action_bar_stacked_tab_max_width);
	}

	public int getActionBarHeight() {
		TypedArray attrs = context.obtainStyledAttributes(null,
				R.styleable.ActionBar, R.attr.actionBarStyle, 0);
		int height = attrs.getLayoutDimension(R.styleable.ActionBar_height, 0);
		Resources r = context.getResources();
		// The height is clamped to the stacked maximum only when tabs are not embedded.
		if (!shouldEmbedTabs()) {
			height = Math.min(height, r
					.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
		}
		// Recycle only after the last read from attrs.
		attrs.recycle();
		return height;
	}

	public boolean shouldEmbedTabs() {
		return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
	}

	public boolean needsOverflowMenu() {
		// API 19 and later always report true, whatever the hardware menu key.
		if (Build.VERSION.SDK_INT >= 19) {
			return true;
		}

		return !ViewConfiguration.get(context).hasPermanentMenuKey();
	}

}
