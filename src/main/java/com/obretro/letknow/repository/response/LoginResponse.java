package com.obretro.letknow.repository.response;

import com.google.gson.annotations.SerializedName;
import com.obretro.letknow.model.Language;
import com.obretro.letknow.model.User;

import java.util.List;

/**
 * Represents the response for a login request.
 */
public class LoginResponse {
    /**
     * Read from the "response" key; the Java name can change freely, but the annotation value
     * cannot without breaking parsing.
     */
    @SerializedName("response")
    private CommonResponse commonResponse;

    /**
     * Gets the common response object containing status and message.
     *
     * @return The common response object.
     */
    public CommonResponse getCommonResponse() {
        return commonResponse;
    }

    /**
     * Gets the list of languages available.
     *
     * @return The list of languages.
     */
    public List<Language> getLanguageList() {
        return languageList;
    }

    /**
     * Gets the authenticated user details.
     *
     * @return The user details.
     */
    public User getUser() {
        return user;
    }

    /**
     * Null, not an empty list, when "language_list" is missing from the JSON.
     */
    @SerializedName("language_list")
    private List<Language> languageList;
    @SerializedName("user")
    private User user;
}
