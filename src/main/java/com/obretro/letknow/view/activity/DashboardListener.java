package com.obretro.letknow.view.activity;

import com.obretro.letknow.adapter.CarouselImageAdapter;
import com.obretro.letknow.event.ClickListener;

public final class DashboardListener implements ClickListener, c.b_2, CarouselImageAdapter.OnImageClickListener {
    public final DashboardActivity activity;

    public DashboardListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object hostedFile) {
        DashboardActivity.onFilePicked(activity, (c.a_2) hostedFile);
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
