package com.obretro.letknow.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obretro.letknow.model.DeleteCategory;
import com.obretro.letknow.model.DeleteDoc;
import com.obretro.letknow.model.request.LoginRequest;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.repository.response.LoginResponse;
import com.obretro.letknow.repository.response.SubjectListResponse;
import com.obretro.letknow.repository.response.SubjectsResponse;
import com.obretro.letknow.repository.retrofit.RetrofitClient;
import com.obretro.letknow.repository.service.DataService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository class responsible for subject, document, category and login API calls.
 */
public class UserRepository {
    /**
     * Obtained once per repository; every method below issues its calls through this service.
     */
    private final DataService apiService;

    /**
     * Constructs the UserRepository instance and initializes the API service.
     */
    public UserRepository() {
        apiService = RetrofitClient.getDataService();
    }

    /**
     * Fetches the subjects response and returns it as LiveData.
     *
     * @return LiveData containing the ApiResponse with SubjectListResponse data.
     */
    public LiveData<ApiResponse<SubjectListResponse>> getSubjectsResponse() {
        // A fresh LiveData per call, so each caller observes only its own request's result.
        MutableLiveData<ApiResponse<SubjectListResponse>> subjectsResponseLiveData = new MutableLiveData<>();
        // enqueue runs asynchronously; the LiveData is returned empty and gets exactly one value
        // when the call completes.
        apiService.getSubjectsList(0).enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response) {
                // A 2xx reply with an empty body is treated as an error and reported with
                // response.message().
                if (response.isSuccessful() && response.body() != null) {
                    // setValue, not postValue, so this callback has to be delivered on the main
                    // thread.
                    subjectsResponseLiveData.setValue(new ApiResponse<>(response.body(), null));
                } else {
                    // message() is the HTTP reason phrase, which can be empty, for example over
                    // HTTP/2.
                    subjectsResponseLiveData.setValue(new ApiResponse<>(null, response.message()));
                }
            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable t) {
                // getMessage() may be null, giving an ApiResponse with neither data nor message.
                subjectsResponseLiveData.setValue(new ApiResponse<>(null, t.getMessage()));
            }
        });
        // Returned before the request finishes; nothing here cancels the call if no one observes.
        return subjectsResponseLiveData;
    }

    /**
     * Fetches the subjects response for a specific subject ID and returns it as LiveData.
     *
     * @param subjectId The ID of the subject.
     * @return LiveData containing the ApiResponse with SubjectsResponse data.
     */
    public LiveData<ApiResponse<SubjectsResponse>> getSubjectsResponse(int subjectId) {
        MutableLiveData<ApiResponse<SubjectsResponse>> subjectsResponseLiveData = new MutableLiveData<>();
        // Same success, error and failure mapping as getSubjectsResponse() above.
        apiService.getSubjects(subjectId).enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    subjectsResponseLiveData.setValue(new ApiResponse<>(response.body(), null));
                } else {
                    subjectsResponseLiveData.setValue(new ApiResponse<>(null, response.message()));
                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                subjectsResponseLiveData.setValue(new ApiResponse<>(null, t.getMessage()));
            }
        });
        return subjectsResponseLiveData;
    }

    /**
     * Deletes a category and returns the response as LiveData.
     *
     * @param categoryId The ID of the category to be deleted.
     * @return LiveData containing the ApiResponse with CommonResponse data.
     */
    public LiveData<ApiResponse<CommonResponse>> deleteCategory(int categoryId) {
        MutableLiveData<ApiResponse<CommonResponse>> deleteCatLiveData = new MutableLiveData<>();
        // Wraps the id in the DeleteCategory model that deleteCategory expects.
        Call<CommonResponse> call = apiService.deleteCategory(new DeleteCategory(categoryId));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The body's status field is not inspected here; observers receive it as sent.
                if (response.isSuccessful() && response.body() != null) {
                    deleteCatLiveData.setValue(new ApiResponse<>(response.body(), null));
                } else {
                    deleteCatLiveData.setValue(new ApiResponse<>(null, response.message()));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                deleteCatLiveData.setValue(new ApiResponse<>(null, t.getMessage()));
            }
        });
        return deleteCatLiveData;
    }

    /**
     * Deletes a document and returns the response as LiveData.
     *
     * @param documentId The ID of the document to be deleted.
     * @return LiveData containing the ApiResponse with CommonResponse data.
     */
    public LiveData<ApiResponse<CommonResponse>> deleteDocument(int documentId) {
        MutableLiveData<ApiResponse<CommonResponse>> deleteDocLiveData = new MutableLiveData<>();
        // Same pattern as deleteCategory, with the id wrapped in DeleteDoc.
        Call<CommonResponse> call = apiService.deleteDocument(new DeleteDoc(documentId));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deleteDocLiveData.setValue(new ApiResponse<>(response.body(), null));
                } else {
                    deleteDocLiveData.setValue(new ApiResponse<>(null, response.message()));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                deleteDocLiveData.setValue(new ApiResponse<>(null, t.getMessage()));
            }
        });
        return deleteDocLiveData;
    }

    /**
     * Fetches the login response by making a network call using the provided login request.
     *
     * @param loginRequest The LoginRequest object containing user credentials.
     * @return LiveData containing the ApiResponse with LoginResponse data.
     */
    public LiveData<ApiResponse<LoginResponse>> getLoginResponse(LoginRequest loginRequest) {
        MutableLiveData<ApiResponse<LoginResponse>> loginResponseLiveData = new MutableLiveData<>();
        // The request, including the password, is passed to the service unchanged.
        apiService.getLoginDetails(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Success here covers the HTTP layer only; the login outcome is in the body's
                // CommonResponse, left to the observer.
                if (response.isSuccessful() && response.body() != null) {
                    loginResponseLiveData.setValue(new ApiResponse<>(response.body(), null));
                } else {
                    loginResponseLiveData.setValue(new ApiResponse<>(null, response.message()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loginResponseLiveData.setValue(new ApiResponse<>(null, t.getMessage()));
            }
        });
        return loginResponseLiveData;
    }
}
