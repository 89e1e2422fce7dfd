package com.obretro.letknow.repository.response;

/**
 * Represents a common response from the API.
 */
public class CommonResponse {
    /**
     * Both fields come only from deserialization and stay null if the server omits them. status is
     * text, not a number.
     */
    private String message;
    private String status;

    /**
     * Gets the message of the response.
     *
     * @return The message of the response.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the status of the response.
     *
     * @return The status of the response.
     */
    public String getStatus() {
        return status;
    }

}
