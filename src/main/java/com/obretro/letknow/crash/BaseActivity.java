/*
 * Adds two behaviours to any screen built on this activity: a blocking dialog while the device is
 * offline, and capture of uncaught throwables. onCreate installs the crash hooks, then builds the
 * dialog, then starts the connectivity watch, so the dialog exists before any connectivity
 * callback can show or dismiss it. A throwable that reaches uncaughtException becomes a text
 * report written to the app-private file stack.trace, posted to a server by sendData, and handed
 * to CrashActivity in a fresh task. The static handler fields are shared by all instances, which
 * lets each new screen replace the previous screen's handler rather than wrap it.
 */
package com.obretro.letknow.crash;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obretro.letknow.utils.InternetConnectionLiveData;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.utils.Utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements ExceptionListener {

    
    private InternetConnectionLiveData internetConnectionLiveData;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    // The process's handler from before any screen set its own (Android's ends the process), and
    // the one the newest screen set.
    private static Thread.UncaughtExceptionHandler defaultHandler, screenHandler;

    /**
     * Observes connectivity with this activity as lifecycle owner. alertDialog must already exist,
     * so init has to run first, or the first callback fails on a null dialog.
     */
    private void checkInternetConnection() {
        internetConnectionLiveData = new InternetConnectionLiveData(this);
        internetConnectionLiveData.observe(this,isInternetAvailable->{
            if (isInternetAvailable) {
                alertDialog.dismiss();
            }else {
                alertDialog.show();
            }
        });
    }
    
    private void init(){
        builder=new AlertDialog.Builder(this);
        // Dialog text and cancelability are set on the builder
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please check your internet connection");
        builder.setCancelable(false);
        // The dialog cannot be cancelled, so nothing here closes it but a callback reporting
        // connectivity as available.
        alertDialog=builder.create();
    }

    // Set Exception Handler
    private void setupExceptionHandler() {
        // Keep the main looper running and report whatever it throws
        new Handler(Looper.getMainLooper()).post(() -> {
            // On the main thread Looper.loop() does not return normally. An Exception from any
            // message is reported and the loop is entered again, so the main thread goes on
            // handling messages. Errors such as OutOfMemoryError are not caught: they end this
            // loop and the outer one and reach the default handler installed below.
            while (true) {
                try {
                    Looper.loop();
                } catch (Exception e) {
                    uncaughtException(Looper.getMainLooper().getThread(), e);
                }
            }
        });
        // The saved handler is replaced only when it is not one a screen installed. On the first
        // screen, current is the process's own handler, so it is saved. On a later screen, current
        // is the previous screen's lambda, so defaultHandler keeps the process's handler and never
        // points at a screen lambda that would report the crash again.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != screenHandler) defaultHandler = current;
        // Every thread's crash is reported through this instance, the newest one to run onCreate.
        // For threads other than main, the process handler, which would end the process, is not
        // called.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            uncaughtException(thread, throwable);
            // The main thread's loop has ended and the app can't go on: the process's own handler
            // ends the process.
            if (thread == Looper.getMainLooper().getThread() && defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
        screenHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /*
     * It will return the classname that crashed in simple format.
     * */
    public String getSimpleCrashedActivityClassName(Throwable throwable) {
        // Scans frames from the throw point outward and returns the simple name of the first class
        // whose full name contains "Activity", or null if none does. Framework classes match too:
        // a frame in android.app.ActivityThread yields "ActivityThread", and a.b.LoginActivity$1
        // yields "LoginActivity$1".
        String activityName = null;
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        for (StackTraceElement element : stackTraceElements) {
            String className = element.getClassName();
            if (className != null && className.contains("Activity")) {
                int lastDotIndex = className.lastIndexOf(".");

                // Skips a name with no dot at all, and one ending in a dot, which would give an
                // empty name, then keeps searching.
                if (lastDotIndex >= 0 && lastDotIndex < className.length() - 1) {
                    activityName = className.substring(lastDotIndex + 1);
                    break;
                }
            }
        }
        return activityName;
    }

    /*
     * OnCreate method
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash hooks go in before anything else, so a failure in init or in the connectivity
        // setup is already reported.
        setupExceptionHandler();
        init();
        checkInternetConnection();
    }

    /*
     * Send crash report to server
     * */
    public void sendData(String crashReport, String activityName) {
        // Runs on a background thread when called from uncaughtException. A new RequestQueue is
        // built for each report. add returns at once, and Volley sends the form fields from
        // getParams on its own thread, then passes the reply or error to the listeners.
        Log.e("CrashReport", crashReport);
        // English locale keeps the digits ASCII whatever the device language. HH is a 24-hour
        // clock, and the time is taken when sendData runs, not when the request goes out.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String currentDate = simpleDateFormat.format(new Date());
        String deviceName = Utility.getDeviceName();
        String deviceId = Utility.getDeviceId(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, System.getProperty("letknow.crash_report_url", "http://203.0.113.10:9008/api/crash_report/save"), response -> {
            try {
                JSONObject object = new JSONObject(response);
                System.out.println(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // networkResponse is null when no HTTP reply arrived, for example on a timeout or with
            // no connection, so only the error itself is logged. Otherwise the status and body are
            // logged and the body is shown in a toast.
            if (error.networkResponse != null) {
                Log.e("Volley", "Status Code: " + error.networkResponse.statusCode);
                String errorResponseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                runOnUiThread(() -> Toast.makeText(BaseActivity.this,"Fail to get response = "+ errorResponseBody,Toast.LENGTH_SHORT).show());
                Log.e("Volley", "Response Body: " + errorResponseBody);
            } else {
                Log.e("Volley", "Error: " + error.toString());
            }
        }) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                String userName;
                try {
                    // Read here, when Volley builds the body. Any exception while reading the user
                    // falls back to an empty id.
                    userName = new PreferenceManager(BaseActivity.this).getUserDetails().getUser_id();
                } catch (Exception e) {
                    Log.d("TAG", "getParams: " + e.getMessage());
                    userName = "";
                }
                Map<String, String> map = new HashMap<>();
                map.put("id_app", "YOUR_APP_ID");
                map.put("place_of_origin", "USER-END");
                map.put("report_date", currentDate);
                // A stored text "null" is sent as "1". An empty id, including the fallback above,
                // is sent as empty.
                map.put("report_by_id", userName.equals("null") ? "1" : userName);
                map.put("error_no", "");
                map.put("error_desc", crashReport);
                map.put("app_module_name", activityName == null ? "" : activityName);
                map.put("web_browser", "");
                map.put("corp_id", "DEMOCORP");
                map.put("mob_device_id", deviceId);
                map.put("mob_device_name", deviceName);
                map.put("error_url", "");
                map.put("error_scenario", "");
                return map;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        // Reached from the main-looper catch above and from the default handler, so it runs on
        // whichever thread failed. The report has these sections: a fixed base URL, the
        // throwable's toString, the screen name, its frames one per line, then the direct cause
        // and its frames if there is one.
        try {
            StringBuilder report = new StringBuilder();
            report.append("-------------Base Url---------------\n\n");
            report.append("https://crash-host.example/mobile/api/");
            report.append("\n\n");
            report.append("-------------Reason---------------\n\n");
            report.append(throwable.toString());
            report.append("\n\n");
            String crashActivityName = getSimpleCrashedActivityClassName(throwable);
            report.append("-------------ActivityName-----------\n\n");
            report.append(crashActivityName);
            StackTraceElement[] elements = throwable.getStackTrace();
            report.append("--------- Stack trace ---------\n\n");
            for (StackTraceElement e : elements) {
                report.append("    ").append(e.toString()).append("\n");
            }
            report.append("-------------------------------\n\n");
            report.append("--------- Cause ---------\n\n");
            Throwable cause = throwable.getCause();
            if (cause != null) {
                report.append(cause).append("\n\n");
                for (StackTraceElement e : cause.getStackTrace()) {
                    report.append("    ").append(e.toString()).append("\n");
                }
            }
            report.append("-------------------------------\n\n");
            try {
                // MODE_PRIVATE without append overwrites stack.trace, so the file holds only the
                // latest report. A write failure is ignored so the upload and the crash screen
                // still go ahead.
                try (FileOutputStream fos = openFileOutput("stack.trace", Context.MODE_PRIVATE)) {
                    fos.write(report.toString().getBytes());
                }
            } catch (IOException ignored) {
            }
            AsyncTask.execute(() -> sendData(report.toString(), getSimpleCrashedActivityClassName(throwable)));
            Intent intent = new Intent(getApplicationContext(), CrashActivity.class);
            // NEW_TASK is needed to start from the application context. CLEAR_TASK clears the
            // app's existing task first, leaving the crash screen on its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("report",report.toString());
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
