package com.obretro.letknow.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obretro.letknow.R;
import com.obretro.letknow.crash.BaseActivity;
import com.obretro.letknow.databinding.ActivityViewDocBinding;

public class ViewDocActivity extends BaseActivity {
    private ActivityViewDocBinding binding;

    private void getBundleData() {

        // The settings are applied before loadUrl, so the first load already runs with scripts and
        // file and content URL access allowed.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowContentAccess(true);

// Load the local file into the WebView
        String filePath = "file://" + getIntent().getExtras().getString("file_path", "");
        binding.webView.loadUrl(filePath);
// Reload the WebView after one second
        new Handler().postDelayed(this::reloadWebViewNow, 1000); // 1000 ms = 1 second
    }

    private void reloadWebViewNow() {
        binding.webView.reload();
    }

    // Entry point used by ActionRunnable.
    public static void reloadWebView(ViewDocActivity activity) {
        activity.reloadWebViewNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityViewDocBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // requestPermissions does not block, so getBundleData runs right after it whether or not
        // access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        getBundleData();
    }
}
