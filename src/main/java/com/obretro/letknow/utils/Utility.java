/*
 * Gathers static helpers used across screens: navigation with fade transitions, toasts and
 * snackbars, date reformatting, content-URI file inspection and Base64 encoding, device
 * identification, and crash reporting. Reporting runs from showErrorMessage's Report action
 * through onReportClicked to sendData, which posts a form with Volley. VolleyResponseListener then
 * routes the reply back into handleVolleyError or showResponseMessage. Many methods cast the given
 * Context to Activity, so they must receive an Activity, and the UI-touching ones expect the main
 * thread.
 */
package com.obretro.letknow.utils;

import runnables.UiMessageRunnable;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
    /**
     * Copies the bundle's extras onto the intent when the bundle is non-null; the current screen
     * is never finished, so it stays on the back stack.
     */
    public static void goToNextPage(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * The cast means context must be an Activity, and overridePendingTransition has to follow
     * startActivity so the fade applies to this launch.
     */
    public static void goToNextPage(Context context, Class<?> cls, boolean finishCurrent) {
        context.startActivity(new Intent(context, cls));
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (finishCurrent) {
            ((Activity) context).finish();
        }
    }

    /**
     * Only a response carrying a body is shown to the user, on the UI thread whichever thread
     * calls this; timeouts and connection failures have no networkResponse and are only logged.
     */
    public static void handleVolleyError(Activity activity, VolleyError volleyError) {
        if (volleyError.networkResponse != null) {
            // Server responded with an error; handle the status code and data
            Log.e("Volley", "Status Code: " + volleyError.networkResponse.statusCode);
            String responseBody = new String(volleyError.networkResponse.data, StandardCharsets.UTF_8);
            activity.runOnUiThread(new UiMessageRunnable(4, activity, responseBody));
            Log.e("Volley", "Response Body: " + responseBody);
        } else {
            // Handle network errors or timeouts
            Log.e("Volley", "Error: " + volleyError.toString());
        }
    }

    public static void showFailedResponse(Activity activity, String response) {
        Toast.makeText(activity, "Fail to get response = " + response, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only view's context is used, and it must be an Activity; buttonView is ignored and the
     * report goes to sendData as is.
     */
    public static void onReportClicked(String report, View view, View buttonView) {
        Activity activity = (Activity) view.getContext();
        Utility.sendData(report, activity);
    }

    /**
     * Parses with inputFormat and re-renders with outputFormat, both in the default locale, e.g.
     * "7" under "M" becomes "07" under "MM". Unparseable input prints the trace and returns null,
     * so callers must check for null.
     */
    public static String changeDateFormat(String inputDateString, String inputFormat, String outputFormat) {
        DateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        DateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());

        String outputDate = null;
        try {
            outputDate = outputDateFormat.format(inputDateFormat.parse(inputDateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * Expects a JSON object with a string "message" field; malformed JSON or a missing field
     * throws JSONException, which is only printed, so nothing is shown.
     */
    public static void showResponseMessage(Activity activity, String message){
        try {
            JSONObject data  = new JSONObject(message);
            showMessage(activity,data.getString("message"));
            System.out.println(data);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns right after enqueuing; the File only names the expected destination in public
     * Downloads and may not exist yet. It is returned even when the service is unavailable and
     * nothing was enqueued.
     */
    public static File downloadFile(Context context, String fileUrl, String fileName) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (manager != null) {
            manager.enqueue(request);
            Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
        }

        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    }
    public static String encodeFileToBase64(Context context, Uri uri) {

        // Both streams close automatically, and the whole file is buffered in memory before
        // encoding, so memory use grows with file size; null means no stream or a read failure.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri); ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            if (inputStream == null) return null;
            byte[] buffer = new byte[1024];
            int bytesRead;
            while((bytesRead = inputStream.read(buffer)) != -1) byteArrayOutputStream.write(buffer, 0, bytesRead);
            byte[] fileBytes = byteArrayOutputStream.toByteArray();
            // NO_WRAP keeps the output on one line, without the line breaks the default flags
            // insert.
            return Base64.encodeToString(fileBytes, Base64.NO_WRAP); // Encode to Base64

        }catch(IOException e){
            e.printStackTrace();
            return null;
        }
    }
    public static void finishActivity(Context context){
        ((Activity)context).finish();
        ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    /**
     * Read from secure settings; sendData sends it as mob_device_id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return manufacturer + " - " + model;
    }

    /**
     * Takes the display name from the first row and returns what follows its last dot, e.g.
     * "report.final.pdf" gives "pdf". No dot, no rows or a null cursor yields "", while a provider
     * without DISPLAY_NAME throws.
     */
    public static String getFileExtensionFromUri(ContentResolver contentResolver, Uri uri) {
        String extension = "";
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                String fileName = cursor.getString(nameIndex);
                extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
            }
        }
        return extension;
    }

    /**
     * Returns 0 when there is no cursor, no row or no SIZE column, so 0 cannot be told apart from
     * an empty file.
     */
    public static long getFileSize(ContentResolver contentResolver, Uri uri) {
        long fileSize = 0;
        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        if (cursor != null) {
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            if (sizeIndex != -1 && cursor.moveToFirst()) {
                fileSize = cursor.getLong(sizeIndex); // File size in bytes
            }
            cursor.close();
        }
        return fileSize;
    }

    /**
     * Hours 5 to 11 give morning, 12 to 16 afternoon, and all others, including midnight to 4,
     * evening; 16:59 is afternoon and 17:00 evening. Every result ends with a space.
     */
    public static String getGreeting(){
        int hour = LocalTime.now().getHour();
        if(hour >= 5 && hour < 12) {
            return "Good Morning ";
        } else if(hour >= 12 && hour < 17) {
            return "Good Afternoon ";
        } else {
            return "Good Evening ";
        }
    }

    /**
     * Takes up to two characters per word until at least two are collected, skipping empty pieces
     * left by adjacent separators: "Tom & Jerry" gives "To", "A B" gives "AB", and "Q" gives "Q".
     */
    public static String getInitials(String str){
        if (str == null || str.isEmpty()) return "";
        String[] words = str.split("\\s+|&");   // Splitting by spaces and "&"
        StringBuilder initials = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                initials.append(word.substring(0, Math.min(2, word.length())));
                if (initials.length() >= 2) break;
            }
        }
        return initials.toString();
    }

    public static int getRandomColor() {
        Random random = new Random();
        // Each channel is uniform over 0 to 255, and Color.rgb makes the colour fully opaque.
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public static int getRunningActivityCount(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(Integer.MAX_VALUE).size();
    }

    /**
     * Posts a form whose error_desc is the crash text, whose module is the activity's simple class
     * name and whose device fields come from getDeviceName and getDeviceId; unused fields are sent
     * as empty strings.
     */
    public static void sendData(String crashLog, Activity activity) {
        String report = crashLog;
        String id_app = "YOUR_APP_ID";
        String place_of_origin = "USER-END";
        String corp_id = "LETKNOW";
        // Locale.ENGLISH keeps the timestamp in ASCII digits whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String report_date = simpleDateFormat.format(new Date());
        String error_no = "", error_desc = report;
        String app_module_name = activity.getClass().getSimpleName();

        String web_browser = "", mob_device_name = getDeviceName(), mob_device_id = getDeviceId(activity);
        String error_url = "";
        String error_scenario = "";

        Log.e("CrashReport", report);

        // The letknow.crash_report_url system property overrides the built-in endpoint.
        String url = System.getProperty("letknow.crash_report_url", "http://203.0.113.10:9008/api/crash_report/save");

        // A new queue is created for every report.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);

        // One listener per role: the success one toasts the server's message, the error one hands
        // off to handleVolleyError.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new VolleyResponseListener(activity),
                new VolleyResponseListener(activity)
        ) {
            @Override
            public Map<String, String> getParams() {
                String report_by_id;
                try {
                    PreferenceManager preferenceManager = new PreferenceManager(activity);
                    report_by_id = preferenceManager.getUserDetails().getUser_id();
                }catch (Exception e){
                    Log.d("TAG", "getParams: "+e.getMessage());
                    report_by_id = "";
                }
                Map<String, String> params = new HashMap<>();
                params.put("id_app", id_app);
                params.put("place_of_origin", place_of_origin);
                params.put("report_date", report_date);
                // A literal "null" id is replaced by "1"; the empty fallback id is sent as empty.
                params.put("report_by_id", report_by_id.equals("null") ? "1" : report_by_id );
                params.put("error_no", error_no);
                params.put("error_desc", error_desc );
                params.put("app_module_name", app_module_name);
                params.put("web_browser", web_browser);
                params.put("corp_id", corp_id);
                params.put("mob_device_id", mob_device_id);
                params.put("mob_device_name", mob_device_name);
                params.put("error_url", error_url);
                params.put("error_scenario", error_scenario);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Posts one update per character, each a longer prefix: the first at 100 ms, then every 150
     * ms, so "Hi!" shows "H" at 100, "Hi" at 250 and "Hi!" at 400. The Handler binds to the
     * calling thread's looper, and updates from an earlier call are never cancelled, so they
     * interleave with a new call's updates.
     */
    public static void setTextRoboticStyle(TextView textView, String fullText) {
        // Break the text into chunks and show them sequentially
        ArrayList<String> chunks = new ArrayList<>();
        for (int i = 0; i < fullText.length(); i++) {
            chunks.add(fullText.substring(0, i + 1));
        }

        // Set runnable for each chunk to display with a delay
        Handler handler = new Handler();
        int delay = 100; // Initial delay in milliseconds
        for (String chunk : chunks) {
            handler.postDelayed(() -> textView.setText(chunk), delay);
            delay += 150; // Time interval to make it look like typing
        }
    }

    public static void showErrorMessage(View message, String logMessage){
        // Duration 0 is Snackbar.LENGTH_LONG; the visible text stays generic while logMessage is
        // what the Report action sends.
        Snackbar snackbar = Snackbar.make(message, "Error Occurred", 0);
        snackbar.setAction("Report", v -> onReportClicked(logMessage, message, v));
        snackbar.show();
    }
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
