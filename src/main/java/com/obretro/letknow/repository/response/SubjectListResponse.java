package com.obretro.letknow.repository.response;

import com.google.gson.annotations.SerializedName;
import com.obretro.letknow.model.Subject;

import java.util.List;

/**
 * Represents a response containing a list of subjects.
 */
public class SubjectListResponse {
    /**
     * Package-private, unlike subjectList, so classes in this package can read it without the
     * getter.
     */
    @SerializedName("response")
    CommonResponse commonResponse;
    /**
     * Null rather than empty when "subject_list" is absent.
     */
    @SerializedName("subject_list")
    private List<Subject> subjectList;

    /**
     * Gets the common response details.
     *
     * @return The common response details.
     */
    public CommonResponse getCommonResponse() {
        return commonResponse;
    }

    /**
     * Gets the list of subjects.
     *
     * @return The list of subjects.
     */
    public List<Subject> getSubjectList() {
        return subjectList;
    }
}
