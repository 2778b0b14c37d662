/*
 * Callback contract that delivers one JSONObject result to its implementer.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject json);
}
