/*
 * Shows a login form and, once a login succeeds, moves on to the dashboard. On creation, init
 * reads the saved login state from PreferenceManager; a logged-in user goes straight to
 * DashboardActivity, and otherwise a UserViewModel is created and its login LiveData is observed.
 * The login button checks the trimmed fields, shows the progress bar and calls
 * userViewModel.login. The observer then passes each result to showLoginResult, which hides the
 * bar, stores the language list and user, and either navigates or reports the message. The static
 * dispatch methods forward to the button listeners and to the result handler.
 */
package com.obretro.letknow.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obretro.letknow.crash.BaseActivity;
import com.obretro.letknow.databinding.ActivityLoginBinding;
import com.obretro.letknow.model.Language;
import com.obretro.letknow.model.User;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.repository.response.LoginResponse;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.utils.Utility;
import com.obretro.letknow.view_model.UserViewModel;

import java.util.List;

public class LoginActivity extends BaseActivity {

    /**
     * Inflated in onCreate before setContentView, because its root is the content view.
     */
    private ActivityLoginBinding binding;
    /**
     * Only created when no saved login exists, so it stays null on the path that jumps to the
     * dashboard.
     */
    private UserViewModel userViewModel;
    private PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        // Pads the root by the system bar insets so that content drawn edge-to-edge is not covered
        // by the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // init must run first: it creates preferenceManager, which showLoginResult needs to save
        // the language list and user.
        init();
        clickEvent();
    }

    private void clickEvent() {
        binding.activityLoginBtnLogin.setOnClickListener(view -> {
            // Both values are trimmed, so a field holding only spaces counts as empty.
            String userName = binding.etUserName.getText().toString().trim();
            String password = binding.etPassword.getText().toString().trim();
            // Username is checked before password, so a click with both fields empty shows only
            // the username toast.
            if (userName.isEmpty()){
                Toast.makeText(LoginActivity.this, "Please enter a username", Toast.LENGTH_SHORT).show();
            }else if (password.isEmpty())
            {
                Toast.makeText(LoginActivity.this, "Please enter a password", Toast.LENGTH_SHORT).show();
            }else {
                // The bar stays visible until showLoginResult hides it when the LiveData emits.
                binding.progressBar.setVisibility(View.VISIBLE);
                userViewModel.login(userName, password, Utility.getDeviceId(LoginActivity.this));
            }
        });

        binding.btnRegister.setOnClickListener(view -> {
            Utility.goToNextPage(LoginActivity.this, RegisterActivity.class, true);
        });
    }

    private void init() {
        preferenceManager = new PreferenceManager(this);
        if (preferenceManager.isLoggedIn()) {
            Utility.goToNextPage(LoginActivity.this, DashboardActivity.class, true);
        }else {
            userViewModel = new UserViewModel();
            obServeData();
        }
    }
    private void obServeData() {
        // The observer is bound to this activity's lifecycle, and every value the view model posts
        // is routed to showLoginResult.
        userViewModel.getLoginResponseLiveData().observe(this, this::showLoginResult);
    }

    private void showLoginResult(ApiResponse<LoginResponse> apiResponse) {
            // Hidden before any null check, so even a null response stops the spinner.
            binding.progressBar.setVisibility(View.INVISIBLE);
            if (apiResponse != null) {
                if (apiResponse.getData() != null) {
                    LoginResponse loginData = apiResponse.getData();
                    CommonResponse response = loginData.getCommonResponse();
                    List<Language> languageList = loginData.getLanguageList();
                    User user = loginData.getUser();
                    // The language list is saved whether or not a user came back.
                    if (languageList != null) {
                        // Save the language list
                        preferenceManager.saveLanguageList(languageList);
                    }

                    // A non-null user is the success case; it is saved before navigating so the
                    // next launch finds isLoggedIn set.
                    if (user != null) {
                        // Successful login - Go to Dashboard
                        preferenceManager.saveUserDetails(user);
                        Utility.goToNextPage(LoginActivity.this, DashboardActivity.class, true);
                    }
                    else
                    {
                        if (response != null)
                        {
                            // The message is lowercased and then compared whole, so a message of
                            // "ERROR" triggers showErrorMessage and the toast below as well.
                            if (response.getMessage().toLowerCase().contentEquals("error"))
                            {
                                Utility.showErrorMessage(binding.getRoot(), response.getMessage());
                            }

                            Toast.makeText(LoginActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        else
                            {
                                // Reached only when the response carries neither a user nor a
                                // common response.
                                Log.e("User Info", "User object is null");
                            }
                    }

                } else {
                    // Handling API Error Response
                    String errorMessage = apiResponse.getErrorMessage() != null
                            ? apiResponse.getErrorMessage()
                            : "An error occurred";
                    // Falls back to the fixed text when the failed response has no error message.
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
    }

    // Entry points used by the listener classes of this package.
    public static void dispatchLoginClick(LoginActivity activity, View view) {
        // Runs the listener clickEvent set on the login button.
        activity.binding.activityLoginBtnLogin.callOnClick();
    }

    public static void dispatchRegisterClick(LoginActivity activity, View view) {
        activity.binding.btnRegister.callOnClick();
    }

    /**
     * Takes a raw ApiResponse and passes it through unchecked to the typed handler.
     */
    public static void dispatchLoginResponse(LoginActivity activity, ApiResponse response) {
        activity.showLoginResult(response);
    }
}
