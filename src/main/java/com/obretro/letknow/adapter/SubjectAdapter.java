/*
 * Lists subjects in a RecyclerView with their name, their document count and, when there are any,
 * a sub-category count card. Tapping the document card reports the row position through itemClick,
 * but only when the subject has documents; otherwise it shows a message. Tapping the sub-category
 * card goes through a type-2 ClickDispatcher to openSubCat, which starts SubCatActivity with the
 * subject's id and name as extras. The context taken in onCreateViewHolder serves both the message
 * and the activity launch.
 */
package com.obretro.letknow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obretro.letknow.databinding.SubjectItemBinding;
import com.obretro.letknow.event.ItemClick;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.utils.Utility;
import com.obretro.letknow.view.activity.SubCatActivity;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    private List<Subject> subjectList;
    private ItemClick itemClick;
    private Context context;
    public SubjectAdapter(List<Subject> list, ItemClick itemClick) {
        this.subjectList = list;
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SubjectItemBinding binding;

        public ViewHolder(SubjectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(Subject subject, int index) {

            // Both branches set visibility, so a recycled row is always correct: counts of 0 then
            // 3 give a hidden card, then a visible one reading "3".
            if (subject.getSub_cat_count()==0) binding.cvSubCat.setVisibility(View.GONE);
            else {
                binding.cvSubCat.setVisibility(View.VISIBLE);
                binding.tvSubCatCount.setText(String.valueOf(subject.getSub_cat_count()));
            }

            binding.tvSubjectName.setText(subject.getName());
            binding.tvDocCount.setText(String.valueOf(subject.getDoc_count()));

            binding.cvDoc.setOnClickListener(v ->
                    onDocCardClick(subject,index,v)
            );

            binding.cvSubCat.setOnClickListener( new ClickDispatcher(2, this, subject));
        }

        private void onDocCardClick(Subject subject, int index, View view) {
            if (subject.getDoc_count()>0) itemClick.onClick(index);
            else Utility.showMessage(context,"No Document Found");
        }

        void openSubCat(Subject subject, View view){

            Intent intent = new Intent(context, SubCatActivity.class);
            // The extra keys subjectId and subjectName must match what the started activity reads,
            // so a rename on only one side loses the value.
            intent.putExtra("subjectId", subject.getId_subject());
            intent.putExtra("subjectName", subject.getName());
            context.startActivity(intent);

            ((Activity) context).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        SubjectItemBinding binding = SubjectItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        holder.setData(subjectList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return subjectList!=null? subjectList.size():0;
    }

    /**
     * Rebinds only the row at position through setData, refreshing its counts and card visibility
     * without redrawing the other rows.
     */
    public void showActionButtons(int position) {
        notifyItemChanged(position);
    }
}
