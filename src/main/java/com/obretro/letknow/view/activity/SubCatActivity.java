/*
 * Lists the child subjects of the subject whose id arrives in the intent, and lets admins edit or
 * delete them by swiping. Each onResume calls loadData, which shows a progress dialog and enqueues
 * a Retrofit request. Its SubjectListCallback replaces subjectList, installs a fresh
 * SubjectAdapter and, for admins, attaches the swipe helper once. CategorySwipeActions sends right
 * swipes to a confirm-then-delete through the view model, and left swipes to editCategory's
 * dialog, which posts an updated Category. A successful edit or delete calls loadData again, so
 * the list and every position-based lookup match the server's latest answer.
 */
package com.obretro.letknow.view.activity;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.R;
import com.obretro.letknow.adapter.SubjectAdapter;
import com.obretro.letknow.crash.BaseActivity;
import com.obretro.letknow.databinding.ActivitySubCatBinding;
import com.obretro.letknow.databinding.AddCategoryLayoutBinding;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.model.request.Category;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.repository.response.SubjectListResponse;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.utils.MyAlartDialog;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.utils.ProgressHelper;
import com.obretro.letknow.utils.SwipeController;
import com.obretro.letknow.utils.SwipeControllerActions;
import com.obretro.letknow.utils.Utility;
import com.obretro.letknow.view_model.SubCategoryViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCatActivity extends BaseActivity {

    ActivitySubCatBinding binding;
    SubCategoryViewModel viewModel;

    /**
     * Each successful load replaces this list as a whole, and the adapter clicks and swipe
     * positions index into it. A position therefore only stays valid until the next load.
     */
    List<Subject> subjectList = new ArrayList<>();

    /**
     * Stays 0 when the intent has no extras. It serves as the parent id both when fetching the
     * list and when saving an edit.
     */
    private int subjectId;
    private String subjectName;

    /**
     * Stays null until the first admin load; setSwipe also uses it as its once-only guard.
     */
    private SwipeController swipeController = null;

    /**
     * Holds the most recent delete confirmation dialog, replaced on every right swipe.
     */
    MyAlartDialog alartDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubCatBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        // Pads the view with id main by the system bar insets, for edge-to-edge display.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Runs after setContentView because it writes the title into the inflated binding.
        getIntentData();
        initView();
        clickEvent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading in onResume rather than onCreate refreshes the list on every return to this
        // screen, for example when coming back from SubjectActivity.
        loadData();
    }

    private void clickEvent() {
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    final void loadData() {

        // Both callback paths dismiss this dialog.
        ProgressHelper.showDialog(this, "Loading...");
        // Each request gets a new callback object that holds this activity.
        RetrofitClient.getDataService().getSubjectsList(subjectId).enqueue(new SubjectListCallback(this));
    }

    private void getIntentData() {

        if (getIntent().getExtras() != null) {
            subjectId = getIntent().getExtras().getInt("subjectId", 0);
        }

        // The title is only set when a name was passed; otherwise the layout's own text stays.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("subjectName") != null) {
            subjectName = getIntent().getExtras().getString("subjectName");

            binding.tvTitle.setText(subjectName);
        }


    }

    private void initView() {

        // Used only by the delete path in CategorySwipeActions.
        viewModel = new SubCategoryViewModel();

    }

    /**
     * Only reached for admins, after a successful load in SubjectListCallback.
     */
    final void setSwipe() {
        // Every load calls this; a second helper would take the touches and never get its buttons drawn.
        if (swipeController != null) return;
        // The decoration reads swipeController when it draws, not when it is created, so assigning
        // the field on the next lines is enough.
        binding.rvSubject.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

                swipeController.onDraw(c);
            }
        });

        swipeController = new SwipeController(new CategorySwipeActions(this));

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        // Attaching the helper routes swipe gestures on rvSubject to swipeController, which calls
        // back into CategorySwipeActions.
        itemTouchHelper.attachToRecyclerView(binding.rvSubject);
    }


    /**
     * Opens the category dialog prefilled with the subject's name and description. A valid submit
     * posts a Category that keeps the subject's id, and a successful save reloads the list.
     */
    final void editCategory(Subject subject) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SubCatActivity.this);
        AddCategoryLayoutBinding layoutBinding = AddCategoryLayoutBinding.inflate(getLayoutInflater());
        builder.setView(layoutBinding.getRoot());
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        // A transparent color replaces the window's default background, so only the inflated
        // layout is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();

        layoutBinding.tvTitle.setText("Update " + subject.getName());
        layoutBinding.etCatName.setText(subject.getName());
        layoutBinding.etCatDesc.setText(subject.getDescription());
        // The parent category picker is hidden because the parent is always this screen's
        // subjectId.
        layoutBinding.tilCategory.setVisibility(View.GONE);


        layoutBinding.mbtnSubmit.setOnClickListener(vv -> {
            // Name is checked before description, and neither is trimmed, so text made only of
            // spaces passes.
            if (layoutBinding.etCatName.getText().toString().isEmpty()) {
                layoutBinding.etCatName.setError("Category Name Mandatory");
            } else if (layoutBinding.etCatDesc.getText().toString().isEmpty()) {
                layoutBinding.etCatDesc.setError("Please Fill Description");
            } else {
                Category category = new Category();
                // Reusing id_subject as the category id makes this save target the existing entry.
                category.setId_category(subject.getId_subject());
                category.setName(layoutBinding.etCatName.getText().toString());
                category.setDescription(layoutBinding.etCatDesc.getText().toString());
                category.setId_parent_category(subjectId);
                // The saved user's user_name is sent as the editing user.
                category.setUser(new PreferenceManager(SubCatActivity.this).getUserDetails().getUser_name());

                RetrofitClient.getDataService().saveCategory(category).enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            CommonResponse commonResponse = response.body();
                            // Status is a string and only the exact text "true" counts as success.
                            if (commonResponse.getStatus().equals("true")) {
                                alertDialog.dismiss();

                                Utility.showMessage(SubCatActivity.this, commonResponse.getMessage());

                                loadData();

                            } else {
                                // Same whole-message "error" check as on login: a match goes to
                                // showErrorMessage, anything else to a plain message.
                                if (commonResponse.getMessage().toLowerCase().contentEquals("error"))
                                {
                                    Utility.showErrorMessage(binding.getRoot(), commonResponse.getMessage());
                                }
                                else
                                    {
                                        Utility.showMessage(SubCatActivity.this, commonResponse.getMessage());
                                    }
                            }



                        } else {

                            Utility.showMessage(SubCatActivity.this,"Response Failed!");
                        }

                        // Runs on every response, successful or not, so the dialog always closes
                        // once the server answers.
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        alertDialog.dismiss();
                        Utility.showMessage(SubCatActivity.this, "Server Error!");

                    }
                });
            }
        });
    }

    // Entry points used by the listener classes of this package.
    public static void dispatchBackClick(SubCatActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void dispatchEditSubmit(SubCatActivity activity, AddCategoryLayoutBinding layoutBinding, Subject subject, AlertDialog alertDialog, View view) {
        // Runs the submit listener editCategory set on this dialog's button.
        layoutBinding.mbtnSubmit.callOnClick();
    }

    /**
     * Retrofit callback for the subject list. It keeps a reference to the activity so it can write
     * its fields and binding.
     */
    static final class SubjectListCallback implements Callback<SubjectListResponse> {
        final SubCatActivity activity;


        public SubjectListCallback(final SubCatActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens SubjectActivity for the tapped item. It passes its id, name and description, plus
         * a copy of the whole current list as a parcelable ArrayList.
         */
        private void onSubjectClick(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("subjectId", this.activity.subjectList.get(position).getId_subject());
            bundle.putString("subjectName", this.activity.subjectList.get(position).getName());
            bundle.putString("subjectDescription", this.activity.subjectList.get(position).getDescription());
            bundle.putParcelableArrayList("subjectList", new ArrayList<>(this.activity.subjectList));
            Utility.goToNextPage(this.activity, SubjectActivity.class, bundle);
        }

        // Entry point used by IndexItemClickListener.
        public static void dispatchSubjectClick(SubjectListCallback callback, int position) {
            callback.onSubjectClick(position);
        }

        @Override
        public void onResponse(@NonNull final Call<SubjectListResponse> call, @NonNull  final Response<SubjectListResponse> response) {
            if (response.isSuccessful() && response.body() != null) {
                SubjectListResponse subjectListResponse = response.body();
                // Replaces the list reference, so the lambdas below and CategorySwipeActions read
                // the new data by position.
                this.activity.subjectList = subjectListResponse.getSubjectList();
                this.activity.binding.rvSubject.setHasFixedSize(true);
                // A new adapter is built on every load, with taps routed to onSubjectClick.
                this.activity.binding.rvSubject.setAdapter(new SubjectAdapter(this.activity.subjectList,  pos -> onSubjectClick(pos)));
                PreferenceManager preferenceManager = new PreferenceManager(this.activity);
                // Admin status is read from preferences on every load, and setSwipe's guard keeps
                // the helper from being attached twice.
                if (preferenceManager.isAdmin())
                    this.activity.setSwipe();
            } else {
                Utility.showMessage(this.activity, "Response failed!");
            }
            // Dismissed after both branches of a received response.
            ProgressHelper.dismissDialog();
        }

        @Override
        public void onFailure(@NonNull final Call<SubjectListResponse> call, @NonNull final Throwable t) {
            ProgressHelper.dismissDialog();
            Utility.showMessage(this.activity, "Server Error!");
        }
    }

    /**
     * Swipe button handlers for the list: a right swipe confirms, then deletes; a left swipe
     * edits.
     */
    static final class CategorySwipeActions extends SwipeControllerActions {
        final SubCatActivity activity;


        public CategorySwipeActions(final SubCatActivity activity) {
            this.activity = activity;
        }

        private void onDeleteClick(int position) {
            ProgressHelper.showDialog(this.activity, "Loading...");
            // Every delete observes a new LiveData returned by deleteCategory, bound to the
            // activity's lifecycle.
            this.activity.viewModel.deleteCategory(this.activity.subjectList.get(position).getId_subject()).observe(this.activity, apiResponse -> {

                onDeleteResponse(apiResponse);
            });
        }

        private void onDeleteResponse(ApiResponse<CommonResponse> apiResponse) {
            // No data means the request failed, and the error message is shown instead.
            if (apiResponse.getData() != null) {
                if (apiResponse.getData().getStatus().equals("true")) {
                    Utility.showMessage(this.activity, apiResponse.getData().getMessage());
                    // A successful delete reloads the list so positions line up with the server
                    // again.
                    this.activity.loadData();
                } else {
                    Utility.showMessage(this.activity, apiResponse.getData().getMessage());
                }
            } else {
                Utility.showErrorMessage(this.activity.binding.getRoot(), apiResponse.getErrorMessage());
            }
            ProgressHelper.dismissDialog();
        }

        // Entry points used by the listener classes of this package.
        public static void dispatchDeleteClick(CategorySwipeActions actions, int position) {
            actions.onDeleteClick(position);
        }

        public static void dispatchDeleteResponse(CategorySwipeActions actions, ApiResponse apiResponse) {
            actions.onDeleteResponse(apiResponse);
        }

        @Override
        public void onRightClicked(int position) {
            super.onRightClicked(position);
            // Shows a warning dialog with OK and Cancel buttons; only a true choice starts the
            // delete for this position.
            this.activity.alartDialog = new MyAlartDialog(this.activity, this.activity.getString(R.string.warning), this.activity
                    .getString(R.string.cat_delete_message), this.activity
                    .getString(R.string.ok), this.activity
                    .getString(R.string.cancel), choose -> {

                if (choose)
                    onDeleteClick(position);
            });
            this.activity.alartDialog.show();
        }

        @Override
        public void onLeftClicked(int position) {
            super.onLeftClicked(position);
            // Looks up the subject at the swiped position in the current list and opens the edit
            // dialog for it.
            this.activity.editCategory(this.activity.subjectList.get(position));
        }
    }
}
