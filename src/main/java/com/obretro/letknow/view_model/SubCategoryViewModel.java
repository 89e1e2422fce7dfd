package com.obretro.letknow.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.obretro.letknow.repository.UserRepository;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;

public class SubCategoryViewModel extends ViewModel {

    private final UserRepository userRepository;

    public SubCategoryViewModel() {
        userRepository = new UserRepository();
    }

    /**
     * This uses the same repository call as the dashboard, but the id passed is a sub-category id.
     */
    public LiveData<ApiResponse<CommonResponse>> deleteCategory(int subCatId) {
        return userRepository.deleteCategory(subCatId);
    }
}
