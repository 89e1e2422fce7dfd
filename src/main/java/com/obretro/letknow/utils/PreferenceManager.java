package com.obretro.letknow.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretro.letknow.model.Language;
import com.obretro.letknow.model.User;

import java.util.List;

/**
 * Session store in the "loginref" preferences. The signed-in user's name is kept under
 * "username", the key CrashActivity reads; user and language list are stored as JSON.
 */
public class PreferenceManager {
    private static final String PREF_NAME = "loginref";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_USER = "user";
    private static final String KEY_LANGUAGE_LIST = "language_list";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveUserDetails(User user) {
        preferences.edit()
                .putString(KEY_USER, gson.toJson(user))
                .putString(KEY_USERNAME, user.getUser_name())
                .apply();
    }

    /**
     * Null when no user is stored.
     */
    public User getUserDetails() {
        return gson.fromJson(preferences.getString(KEY_USER, null), User.class);
    }

    public void saveLanguageList(List<Language> languageList) {
        preferences.edit().putString(KEY_LANGUAGE_LIST, gson.toJson(languageList)).apply();
    }

    /**
     * Empty when no list is stored.
     */
    public List<Language> getLanguageList() {
        return gson.fromJson(preferences.getString(KEY_LANGUAGE_LIST, "[]"), new TypeToken<List<Language>>() {}.getType());
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(preferences.getString(KEY_USERNAME, ""));
    }

    public boolean isAdmin() {
        User user = getUserDetails();
        return user != null && user.isSys_admin_yn() == 1;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
