/*
 * Popup contract: show, dismiss, check visibility, and reach its backing ListView.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
