/*
 * Receives a parsed response with clear-database and last-page flags, or an error message.
 */
package unnamed;

import com.zensarix.debeers.model.ResponseModel;

public interface ResponseCallback {

    void onResponse(ResponseModel responseModel, boolean clearDB, boolean isLastPage);
    void onError(String errorMsg);
}
