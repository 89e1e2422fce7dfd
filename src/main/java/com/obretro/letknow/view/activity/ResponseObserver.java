/*
 * LiveData observer that casts every emitted value to ApiResponse and routes it by kind. Kind 0
 * goes to DashboardActivity.handleDeleteResponse, 1 to
 * SubCatActivity.CategorySwipeActions.dispatchDeleteResponse, 2 to
 * DashboardActivity.onSubjectsLoaded, and any other value to LoginActivity.dispatchLoginResponse.
 * The target must be the type its kind casts to, or the first emission throws ClassCastException.
 */
package com.obretro.letknow.view.activity;

import androidx.lifecycle.Observer;

import com.obretro.letknow.repository.response.ApiResponse;

public final class ResponseObserver implements Observer {
    public final Object target;
    public final int kind;

    public ResponseObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object response) {
        switch (kind) {
            case 0:
                DashboardActivity.handleDeleteResponse((DashboardActivity) target, (ApiResponse) response);
                break;
            case 1:
                SubCatActivity.CategorySwipeActions.dispatchDeleteResponse((SubCatActivity.CategorySwipeActions) target, (ApiResponse) response);
                break;
            case 2:
                DashboardActivity.onSubjectsLoaded((DashboardActivity) target, (ApiResponse) response);
                break;
            default:
                LoginActivity.dispatchLoginResponse((LoginActivity) target, (ApiResponse) response);
                break;
        }
    }
}
