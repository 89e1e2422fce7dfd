package com.obretro.letknow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obretro.letknow.AppResources;
import com.obretro.letknow.Screens;
import com.obretro.letknow.view.activity.DashboardActivity;
import com.obretro.letknow.view.activity.LoginActivity;
import com.obretro.letknow.view.activity.RegisterActivity;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class RegisterActivityTest {
    private RegisterActivity activity;

    private void type(int id, String text) {
        Screens.onMain(() -> ((EditText) activity.findViewById(id)).setText(text));
    }

    private void click(int id) {
        Screens.onMain(() -> activity.findViewById(id).performClick());
        Screens.idle();
    }

    private CharSequence error(int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Fills steps 0 and 1 and the login id and passwords of step 2. */
    private void fillUpTo2(String loginId, String password) {
        activity = Screens.launch(RegisterActivity.class, new Intent());
        type(AppResources.id.etFirstName, "Ann");
        type(AppResources.id.etLastName, "Lee");
        click(AppResources.id.btnNext);
        type(AppResources.id.etPhoneNumber, "9876543210");
        click(AppResources.id.btnNext);
        type(AppResources.id.etLoginId, loginId);
        type(AppResources.id.etPassword, password);
        type(AppResources.id.etConfirmPassword, password);
    }

    private String openedScreen() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void stepsCheckedRegisterThanksOkOpensLoginAndNewAccountSignsIn() {
        activity = Screens.launch(RegisterActivity.class, new Intent());
        assertEquals("Cancel", ((TextView) activity.findViewById(AppResources.id.btnPrevious)).getText().toString());
        click(AppResources.id.btnNext);
        assertEquals("First Name is required", error(AppResources.id.etFirstName).toString());
        type(AppResources.id.etFirstName, "Ann");
        click(AppResources.id.btnNext);
        assertEquals("Last Name is required", error(AppResources.id.etLastName).toString());
        type(AppResources.id.etLastName, "Lee");
        click(AppResources.id.btnNext);
        assertEquals(true, shown(AppResources.id.llContactDetails));
        assertEquals("Previous", ((TextView) activity.findViewById(AppResources.id.btnPrevious)).getText().toString());
        click(AppResources.id.btnPrevious);
        assertEquals(true, shown(AppResources.id.llPersonalDetails));
        click(AppResources.id.btnNext);
        type(AppResources.id.etPhoneNumber, "987654321");
        click(AppResources.id.btnNext);
        assertEquals("Phone Number is required", error(AppResources.id.etPhoneNumber).toString());
        type(AppResources.id.etPhoneNumber, "9876543210");
        click(AppResources.id.btnNext);
        assertEquals(true, shown(AppResources.id.llLoginCredential));
        assertEquals(true, shown(AppResources.id.btnRegister));
        assertEquals(false, shown(AppResources.id.btnNext));

        String loginId = "ann" + UUID.randomUUID().toString().substring(0, 8);
        type(AppResources.id.etLoginId, " ann lee ");
        click(AppResources.id.btnRegister);
        assertEquals("Login Id must be a single word (no internal spaces)", error(AppResources.id.etLoginId).toString());
        type(AppResources.id.etLoginId, " " + loginId + " ");
        type(AppResources.id.etPassword, "secret1");
        type(AppResources.id.etConfirmPassword, "secret2");
        click(AppResources.id.btnRegister);
        assertEquals("Password and Confirm Password should be same", ShadowToast.getTextOfLatestToast());
        type(AppResources.id.etConfirmPassword, "secret1");
        click(AppResources.id.btnRegister);

        View root = activity.getWindow().getDecorView();
        Screens.await(() -> root.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Thanks for registering with us! Please login and try the LetKnow app.",
                ((TextView) root.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        Screens.onMain(() -> root.findViewById(com.google.android.material.R.id.snackbar_action).performClick());
        Screens.idle();
        assertEquals(LoginActivity.class.getName(), openedScreen());

        // The id was sent as typed; the server keeps it trimmed, so the new account signs in.
        Intent next = LoginActivityTest.signIn(loginId, "secret1");
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void takenLoginIdShowsServerMessageAndCancelOpensLogin() {
        fillUpTo2("user", "pw");
        click(AppResources.id.btnRegister);
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorry, the login id user is already taken", ShadowToast.getTextOfLatestToast());
        click(AppResources.id.btnPrevious);
        click(AppResources.id.btnPrevious);
        assertEquals("Cancel", ((TextView) activity.findViewById(AppResources.id.btnPrevious)).getText().toString());
        click(AppResources.id.btnPrevious);
        assertEquals(LoginActivity.class.getName(), openedScreen());
    }
}
