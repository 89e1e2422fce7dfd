/*
 * One object fills three callback roles for a single DashboardActivity. As an activity-result
 * callback it casts the result to ActivityResult and passes it to onFilePicked. As a ClickListener
 * it calls launchFileChooser. As the carousel's image listener it forwards the tapped image URL to
 * showImageDialog.
 */
package com.obretro.letknow.view.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obretro.letknow.adapter.CarouselImageAdapter;
import com.obretro.letknow.event.ClickListener;

public final class DashboardListener implements ClickListener, ActivityResultCallback, CarouselImageAdapter.OnImageClickListener {
    public final DashboardActivity activity;

    public DashboardListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object hostedFile) {
        DashboardActivity.onFilePicked(activity, (ActivityResult) hostedFile);
    }

    @Override
    public void onClick() {
        DashboardActivity.launchFileChooser(activity);
    }

    @Override
    public void onImageClick(String imageUrl) {
        DashboardActivity.showImageDialog(activity, imageUrl);
    }
}
