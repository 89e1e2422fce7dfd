package com.obretro.letknow.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.obretro.letknow.repository.UserRepository;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.repository.response.SubjectListResponse;

/**
 * Each instance builds its own UserRepository, so no repository is shared between view models
 * here.
 */
public class DashboardViewModel extends ViewModel {

    private final UserRepository userRepository;

    public DashboardViewModel() {
        userRepository = new UserRepository();
    }

    public LiveData<ApiResponse<SubjectListResponse>> getSubjectsResponseLiveData() {
        return userRepository.getSubjectsResponse();
    }

    /**
     * The caller observes the returned LiveData for the outcome of the delete.
     */
    public LiveData<ApiResponse<CommonResponse>> deleteCategory(int id) {

        return userRepository.deleteCategory(id);
    }
}
