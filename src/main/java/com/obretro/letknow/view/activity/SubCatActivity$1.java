package com.obretro.letknow.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obretro.letknow.adapter.SubjectAdapter;
import com.obretro.letknow.repository.response.SubjectListResponse;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.utils.ProgressHelper;
import com.obretro.letknow.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the list load: rebinds the adapter, adds swipe actions for admins, and always closes the
 * progress dialog.
 */
class SubCatActivity$1 implements Callback<SubjectListResponse> {
    final SubCatActivity activity;


    public SubCatActivity$1(final SubCatActivity activity) {
        this.activity = activity;
    }

    private void onSubjectClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", this.activity.subjectList.get(position).getId_subject());
        bundle.putString("subjectName", this.activity.subjectList.get(position).getName());
        bundle.putString("subjectDescription", this.activity.subjectList.get(position).getDescription());
        // putParcelableArrayList needs an ArrayList, so the list is copied into one.
        bundle.putParcelableArrayList("subjectList", new ArrayList<>(this.activity.subjectList));
        Utility.goToNextPage(this.activity, SubjectActivity.class, bundle);
    }

    // Entry point used by IndexItemClickListener.
    public static void dispatchSubjectClick(SubCatActivity$1 callback, int position) {
        callback.onSubjectClick(position);
    }

    @Override
    public void onResponse(@NonNull final Call<SubjectListResponse> call, @NonNull  final Response<SubjectListResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            SubjectListResponse subjectListResponse = response.body();
            // The adapter receives this same list, so positions from clicks and swipes match
            // subjectList.
            this.activity.subjectList = subjectListResponse.getSubjectList();
            this.activity.binding.rvSubject.setHasFixedSize(true);
            this.activity.binding.rvSubject.setAdapter(new SubjectAdapter(this.activity.subjectList,  pos -> onSubjectClick(pos)));
            PreferenceManager preferenceManager = new PreferenceManager(this.activity);
            // Only admins get swipe-to-edit and swipe-to-delete.
            if (preferenceManager.isAdmin())
                this.activity.setSwipe();
        } else {
            Utility.showMessage(this.activity, "Response failed!");
        }
        // Dismissed on both branches so the dialog never stays up after a response.
        ProgressHelper.dismissDialog();
    }

    @Override
    public void onFailure(@NonNull final Call<SubjectListResponse> call, @NonNull final Throwable t) {
        ProgressHelper.dismissDialog();
        Utility.showMessage(this.activity, "Server Error!");
    }
}
