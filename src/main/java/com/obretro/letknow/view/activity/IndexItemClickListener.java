/*
 * ItemClick that forwards a list position according to kind. Kind 0 casts target to
 * SubCatActivity.SubjectListCallback and calls dispatchSubjectClick. Any other kind casts it to
 * SubjectActivity and calls onDeleteDocument, which asks the view model to delete at that
 * position.
 */
package com.obretro.letknow.view.activity;

import com.obretro.letknow.event.ItemClick;

public final class IndexItemClickListener implements ItemClick {
    public final Object target;
    public final int kind;

    public IndexItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(int position) {
        switch (kind) {
            case 0:
                SubCatActivity.SubjectListCallback.dispatchSubjectClick((SubCatActivity.SubjectListCallback) target, position);
                break;
            default:
                SubjectActivity.onDeleteDocument((SubjectActivity) target, position);
                break;
        }
    }
}
