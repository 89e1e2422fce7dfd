package com.obretro.letknow.repository.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.obretro.letknow.BuildConfig;
import com.obretro.letknow.repository.service.DataService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the DataService. The system property "letknow.base_url" replaces BuildConfig.BASE_URL.
 */
public class RetrofitClient {
    public static DataService getDataService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("letknow.base_url", BuildConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, where the callers' LiveData.setValue needs them;
                // Retrofit picks that executor by itself only on a Dalvik VM.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(DataService.class);
    }
}
