package unnamed;

import com.zensarix.debeers.model.ResponseModel;

/**
 * Callback of the request classes. Implementers override the pair they need: onSuccess (or
 * onResponse) for a status "1" answer, onFailure (or onError) for the rest.
 */
public abstract class ResponseListener {

    public void onSuccess(ResponseModel responseModel) {
        onResponse(responseModel);
    }

    public void onResponse(ResponseModel responseModel) {
    }

    public void onFailure(ResponseModel responseModel) {
        onError(responseModel);
    }

    public void onError(ResponseModel responseModel) {
    }
}
