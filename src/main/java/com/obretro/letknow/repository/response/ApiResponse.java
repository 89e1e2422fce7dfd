package com.obretro.letknow.repository.response;

/**
 * Result of one API call: the parsed body, or null data and an error message.
 */
public class ApiResponse<T> {
    private final T data;
    private final String errorMessage;

    public ApiResponse(T data, String errorMessage) {
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
