package com.obretro.letknow.repository.service;

import com.obretro.letknow.model.DeleteCategory;
import com.obretro.letknow.model.DeleteDoc;
import com.obretro.letknow.model.request.Category;
import com.obretro.letknow.model.request.LoginRequest;
import com.obretro.letknow.model.request.RegisterModel;
import com.obretro.letknow.model.request.UploadDoc;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.repository.response.LoginResponse;
import com.obretro.letknow.repository.response.SubjectListResponse;
import com.obretro.letknow.repository.response.SubjectsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the API, relative to the base URL of RetrofitClient.
 */
public interface DataService {
    @GET("subject/list")
    Call<SubjectListResponse> getSubjectsList(@Query("id_parent") int parent);

    @GET("document/list")
    Call<SubjectsResponse> getSubjects(@Query("id_subject") int subjectId);

    @POST("user/login")
    Call<LoginResponse> getLoginDetails(@Body LoginRequest loginRequest);

    @POST("user/register")
    Call<CommonResponse> registerUser(@Body RegisterModel registerModel);

    @POST("category/save")
    Call<CommonResponse> saveCategory(@Body Category category);

    @POST("category/delete")
    Call<CommonResponse> deleteCategory(@Body DeleteCategory deleteCategory);

    @POST("document/upload")
    Call<CommonResponse> uploadDocument(@Body UploadDoc uploadDoc);

    @POST("document/delete")
    Call<CommonResponse> deleteDocument(@Body DeleteDoc deleteDoc);
}
