package com.obretro.letknow.repository.response;

import com.google.gson.annotations.SerializedName;
import com.obretro.letknow.model.Documents;

import java.util.List;

/**
 * Represents a response containing subjects data from the API.
 */
public class SubjectsResponse {

    @SerializedName("response")
    private CommonResponse commonResponse;

    public CommonResponse getCommonResponse() {
        return commonResponse;
    }

    /**
     * Gets the list of documents related to subjects.
     *
     * @return The list of documents.
     */

    public List<Documents> getDocumentsList() {
        return documentsList;
    }

    /**
     * Null, not an empty list, when the response has no "document_list" key; callers must check
     * before iterating.
     */
    @SerializedName("document_list")
    private List<Documents> documentsList;
}
