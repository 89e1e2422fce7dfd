/*
 * Item click listener that passes each tap, with parent, view, position and id unchanged, to a
 * static handler picked by kind. Kinds 0 and 1 go to DashboardActivity's onLanguageSelected and
 * onParentCategorySelected. Any other kind goes to SubjectActivity.onLanguageItemSelected, which
 * stores the tapped language string in the view model.
 */
package com.obretro.letknow.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obretro.letknow.crash.BaseActivity;

public final class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseActivity activity;
    public final int kind;

    public ActivityItemClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                DashboardActivity.onLanguageSelected((DashboardActivity) activity, parent, view, position, id);
                break;
            case 1:
                DashboardActivity.onParentCategorySelected((DashboardActivity) activity, parent, view, position, id);
                break;
            default:
                SubjectActivity.onLanguageItemSelected((SubjectActivity) activity, parent, view, position, id);
                break;
        }
    }
}
