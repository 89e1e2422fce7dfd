/*
 * Crash screen that BaseActivity opens with the report in the "report" extra. onCreate shows the
 * layout, starts the warning animations and a short vibration, then waits for a tap on the home
 * card. The tap picks the next screen from the saved login and closes this task's screens.
 */
package com.obretro.letknow.crash;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.obretro.letknow.R;
import com.obretro.letknow.view.activity.DashboardActivity;
import com.obretro.letknow.view.activity.LoginActivity;

public class CrashActivity extends AppCompatActivity {
    private CardView cvHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        cvHome = findViewById(R.id.cvHome);
        Intent intent = getIntent();
        String crashReport = intent.getStringExtra("report");
        onShakeImage();

        cvHome.setOnClickListener(v -> {
            // A missing key and an empty stored name both open the login screen, since the default
            // is empty.
            SharedPreferences prefs = getApplication().getSharedPreferences("loginref", Context.MODE_PRIVATE);
            String restoredText = prefs.getString("username", "");
            if (!TextUtils.isEmpty(restoredText)) {
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(i);

            } else {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
            }
            // Runs after startActivity and finishes this screen and those below it with the same
            // affinity, so back does not return to the crash screen.
            finishAffinity();

        });


    }


    public void onShakeImage() {

        ImageView imageView = findViewById(R.id.imageView);
        ImageView ivArrow = findViewById(R.id.ivArrow);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // Fully visible to invisible
        alphaAnimation.setDuration(1000); // 1 second duration
        alphaAnimation.setInterpolator(new LinearInterpolator()); // Smooth animation
        // With REVERSE and INFINITE, the arrow fades from full to none in one second and then
        // back, a two-second blink that never stops.
        alphaAnimation.setRepeatCount(Animation.INFINITE); // Repeat indefinitely
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        ivArrow.startAnimation(alphaAnimation);


        // Load the shake animation
        Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // Set after loading, so these values replace the duration and repeat count loaded from
        // R.anim.shake. A repeat count of 5 plays the animation 6 times, 200 ms each.
        shakeAnimation.setDuration(200); // Decrease the duration for a faster shake
        shakeAnimation.setRepeatCount(5); // Repeat the shake 5 times
        imageView.startAnimation(shakeAnimation);

        // Trigger vibration
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));

        // Delay and perform another animation after the shake
        new Handler().postDelayed(() -> {
            // Rock the image back and forth
            ObjectAnimator doorAnimation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 20f, 0f, -20f, 0f);
            // Posted 1.5 s after the shake starts, to the looper of the thread running
            // onShakeImage. Each run turns the image to 20 degrees, back, to -20 and back over one
            // second, and a repeat count of 5 gives 6 runs, about 6 s.
            doorAnimation.setRepeatCount(5); // Repeat the animation 5 times
            doorAnimation.setDuration(1000); // Duration of the animation in milliseconds
            doorAnimation.start();
        }, 1500); // Delay by 1.5 seconds
    }
}
