package com.zoho.accounts.clientframework;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Outcome of one IAM server call: the JSON body and headers on success, else the error code and
 * the exception.
 */
class IAMNetworkResponse {

    private boolean success;
    private JSONObject response;
    private Headers headers;
    private IAMErrorCodes status = IAMErrorCodes.general_error;
    private Exception exception;

    boolean isSuccess() {
        return success;
    }

    void setSuccess(boolean success) {
        this.success = success;
    }

    JSONObject getJsonResponse() {
        return response;
    }

    void setResponse(JSONObject response) {
        this.response = response;
    }

    Headers getHeaders() {
        return headers;
    }

    void setHeaders(Headers headers) {
        this.headers = headers;
    }

    IAMErrorCodes getErrorCode() {
        return status;
    }

    void setStatus(IAMErrorCodes status) {
        this.status = status;
    }

    Exception getException() {
        return exception;
    }

    void setException(Exception exception) {
        this.exception = exception;
    }
}
