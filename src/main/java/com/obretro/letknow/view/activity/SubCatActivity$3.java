package com.obretro.letknow.view.activity;

import com.obretro.letknow.R;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.utils.MyAlartDialog;
import com.obretro.letknow.utils.ProgressHelper;
import com.obretro.letknow.utils.SwipeControllerActions;
import com.obretro.letknow.utils.Utility;

/**
 * Swipe actions: right deletes after confirmation, left opens the edit dialog.
 */
class SubCatActivity$3 extends SwipeControllerActions {
    final SubCatActivity activity;


    public SubCatActivity$3(final SubCatActivity activity) {
        this.activity = activity;
    }

    private void onDeleteClick(int position) {
        ProgressHelper.showDialog(this.activity, "Loading...");
        // Each delete attaches a fresh observer to the returned LiveData, bound to the activity's
        // lifecycle.
        this.activity.viewModel.deleteCategory(this.activity.subjectList.get(position).getId_subject()).observe(this.activity, apiResponse -> {

            onDeleteResponse(apiResponse);
        });
    }

    private void onDeleteResponse(ApiResponse apiResponse) {
        // Null data means the request failed, and the error text comes from ApiResponse instead.
        if (apiResponse.getData() != null) {
            if (((CommonResponse) apiResponse.getData()).getStatus().equals("true")) {
                Utility.showMessage(this.activity, ((CommonResponse) apiResponse.getData()).getMessage());
                // Reload so the deleted entry disappears and the positions realign.
                this.activity.loadData();
            } else {
                Utility.showMessage(this.activity, ((CommonResponse) apiResponse.getData()).getMessage());
            }
        } else {
            Utility.showErrorMessage(this.activity.binding.getRoot(), apiResponse.getErrorMessage());
        }
        ProgressHelper.dismissDialog();
    }

    // Entry points used by the listener classes of this package.
    public static void dispatchDeleteClick(SubCatActivity$3 actions, int position) {
        actions.onDeleteClick(position);
    }

    public static void dispatchDeleteResponse(SubCatActivity$3 actions, ApiResponse apiResponse) {
        actions.onDeleteResponse(apiResponse);
    }

    @Override
    public void onRightClicked(int position) {
        super.onRightClicked(position);
        this.activity.alartDialog = new MyAlartDialog(this.activity, this.activity.getString(R.string.warning), this.activity
                .getString(R.string.cat_delete_message), this.activity
                .getString(R.string.ok), this.activity
                .getString(R.string.cancel), choose -> {

            // Delete runs only on confirm; cancel leaves the list unchanged.
            if (choose)
                onDeleteClick(position);
        });
        this.activity.alartDialog.show();
    }

    @Override
    public void onLeftClicked(int position) {
        super.onLeftClicked(position);
        // The position indexes subjectList, which must match the adapter's current list.
        this.activity.editCategory(this.activity.subjectList.get(position));
    }
}
