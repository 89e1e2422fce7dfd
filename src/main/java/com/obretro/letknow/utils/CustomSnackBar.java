package com.obretro.letknow.utils;

import android.app.Activity;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Report action of the error snack bar: sends the last crash report, which BaseActivity writes
 * to stack.trace.
 */
public class CustomSnackBar {
    public static void onReportClicked(View view) {
        Activity activity = (Activity) view.getContext();
        try (InputStream inputStream = activity.openFileInput("stack.trace"); ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) outputStream.write(buffer, 0, bytesRead);
            Utility.sendData(outputStream.toString(), activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
