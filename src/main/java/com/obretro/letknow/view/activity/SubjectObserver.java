/*
 * Kind 0 sends an ApiResponse to the delete-result handler, which shows a message and reloads the
 * subjects on success. Kind 1 takes a String language and refilters the document list. Any other
 * kind sends an ApiResponse to the subjects loader. The value's runtime type must match the kind,
 * or the cast fails on the first change.
 */
package com.obretro.letknow.view.activity;

import androidx.lifecycle.Observer;

import com.obretro.letknow.repository.response.ApiResponse;

/**
 * Forwards observed LiveData values to the matching handler of {@link SubjectActivity}.
 */
public final class SubjectObserver implements Observer {
    public final SubjectActivity activity;
    public final int kind;

    public SubjectObserver(SubjectActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                SubjectActivity.handleActionResponse(activity, (ApiResponse) value);
                break;
            case 1:
                SubjectActivity.onLanguageSelected(activity, (String) value);
                break;
            default:
                SubjectActivity.handleSubjectsResponse(activity, (ApiResponse) value);
                break;
        }
    }
}
