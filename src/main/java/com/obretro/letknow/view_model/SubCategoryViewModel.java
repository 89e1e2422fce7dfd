package com.obretro.letknow.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.obretro.letknow.repository.UserRepository;

public class SubCategoryViewModel extends ViewModel {

    private final UserRepository userRepository;

    public SubCategoryViewModel() {
        userRepository = new UserRepository();
    }

    /**
     * This uses the same repository call as the dashboard, but the id passed is a sub-category id.
     */
    public LiveData deleteCategory(int subCatId) {
        return userRepository.deleteCategory(subCatId);
    }
}
