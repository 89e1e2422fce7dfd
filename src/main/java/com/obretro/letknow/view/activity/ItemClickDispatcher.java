/*
 * Item click listener that carries a DashboardActivity plus one extra value whose type depends on
 * kind. Kind 0 treats extra as a List and calls onUploadSubjectPicked. Any other kind treats it as
 * an UploadDocBinding and calls onUploadSubjectSelected. Both handlers receive the activity, the
 * extra and the tap's parent, view, position and id.
 */
package com.obretro.letknow.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obretro.letknow.databinding.UploadDocBinding;

import java.util.List;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public ItemClickDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                DashboardActivity.onUploadSubjectPicked((DashboardActivity) target, (List) extra, parent, view, position, id);
                break;
            default:
                DashboardActivity.onUploadSubjectSelected((DashboardActivity) target, (UploadDocBinding) extra, parent, view, position, id);
                break;
        }
    }
}
