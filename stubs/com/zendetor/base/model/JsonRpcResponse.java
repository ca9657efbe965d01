// Stand-in for the SDK maker's com.zendetor.base.model.JsonRpcResponse: the answer of a JSON-RPC call
// (result or error). Java, so that Kotlin callers can use both `isSuccess` and `isSuccess()`.
package com.zendetor.base.model;

public class JsonRpcResponse<T> {
    public static final class Error {
        private final int code;
        private final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() { return code; }
        public String getMessage() { return message; }

        @Override
        public String toString() { return "(" + code + ") " + message; }
    }

    private final T result;
    private final Error error;

    public JsonRpcResponse(T result, Error error) {
        this.result = result;
        this.error = error;
    }

    public static <T> JsonRpcResponse<T> success(T result) { return new JsonRpcResponse<>(result, null); }

    public static <T> JsonRpcResponse<T> failure(int code, String message) {
        return new JsonRpcResponse<>(null, new Error(code, message));
    }

    public boolean isSuccess() { return error == null; }
    public T getResult() { return result; }
    public Error getError() { return error; }
    public String getErrorDetail() { return error == null ? "" : error.getMessage(); }
}
