package com.obretro.letknow.factory;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obretro.letknow.view_model.SubjectsViewModel;

/**
 * Factory class for creating SubjectsViewModel instances with parameters.
 */
public class SubjectsViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The same subject id goes to every SubjectsViewModel this factory creates.
     */
    private final int subjectId;

    /**
     * Creates an instance of SubjectsViewModelFactory.
     *
     * @param subjectId The ID of the subject.
     */
    public SubjectsViewModelFactory(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Creates a new instance of the given ViewModel class.
     *
     * @param modelClass The ViewModel class to be created.
     * @param <T>        The type of ViewModel.
     * @return A new instance of the ViewModel.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Log.d("SubjectsViewModelFactory", "Creating SubjectsViewModel instance...");
        // True for SubjectsViewModel and for any supertype of it, such as ViewModel itself; any
        // other class throws below.
        if (modelClass.isAssignableFrom(SubjectsViewModel.class)) {
            // The unchecked cast holds because the check above makes T a supertype of
            // SubjectsViewModel.
            return (T) new SubjectsViewModel(subjectId);
        }
        Log.e("SubjectsViewModelFactory", "Unknown ViewModel class: " + modelClass.getName());
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
