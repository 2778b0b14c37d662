/*
 * Wraps a single text reply from the server, read back through getResponse.
 */
package com.zensarix.debeers.model;

public class ApiResponseModel {
    public String response;

    public String getResponse() {
        return response;
    }
}
