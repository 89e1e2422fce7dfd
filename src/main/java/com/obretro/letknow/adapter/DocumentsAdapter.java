/*
 * Lists documents in a RecyclerView, showing each one's icon, name, description and size, and
 * routes row actions to the two ItemClick callbacks given to the constructor. A tap on a row
 * reports its position through itemClick. For admins, a long press reveals the row's delete bar.
 * Its delete button reaches confirmDelete through a type-1 ClickDispatcher, which hides the bar
 * and passes the document's id to deleteDoc. The context used by Glide and PreferenceManager is
 * captured in onCreateViewHolder, which always runs before a holder binds.
 */
package com.obretro.letknow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obretro.letknow.databinding.DocumentsItemBinding;
import com.obretro.letknow.event.ItemClick;
import com.obretro.letknow.model.Documents;
import com.obretro.letknow.utils.PreferenceManager;

import java.util.List;
import java.util.Random;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    private List<Documents> documentsList;
    private ItemClick itemClick,deleteDoc;
    /**
     * Null until the first onCreateViewHolder call. After that it holds the parent RecyclerView's
     * context.
     */
    private Context context;
    private Random random = new Random();

    public DocumentsAdapter(List<Documents> list, ItemClick itemClick, ItemClick deleteDoc) {
        this.documentsList = list;
        this.itemClick = itemClick;
        this.deleteDoc = deleteDoc;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        DocumentsItemBinding binding;

        public ViewHolder(DocumentsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(Documents documents, int index) {

            Glide.with(context)
                    .load(documents.getExtension_icon_link())
                    .into(binding.ivDocument);

            //convert document size from byte to mb with two decimal
            float mb = Float.parseFloat(documents.getSize()) / 1024 / 1024; // 1048576= 1024*1024  i.e: byte to megabyte
            // For example, a size of "5242880" gives 5242880 / 1024 / 1024 = 5.0, shown as "5.00
            // MB". parseFloat throws if the size is null or not numeric. format uses the default
            // locale, so the decimal separator may be a comma.
            String formattedMB = String.format("%.2f", mb);

            binding.tvDocumentName.setText(documents.getName());
            binding.tvDesc.setText(documents.getDescription());
            binding.tvSize.setText(formattedMB+" MB");
            // A recycled row may still show the delete bar opened on another document.
            binding.llDelete.setVisibility(View.GONE);

            // Reports the bind-time position, not the Documents object, so the callback must look
            // the item up in a list ordered the same way.
            binding.getRoot().setOnClickListener(v ->
                onItemClick(index,v)
            );

            // Only admins get the long press that opens the delete bar. The delete and cancel
            // listeners below are attached for every user.
            if (new PreferenceManager(context).isAdmin())
            binding.getRoot().setOnLongClickListener(this::onItemLongClick);
            binding.delete.setOnClickListener( new ClickDispatcher(1, this, documents)
                );
            binding.tvCancel.setOnClickListener(e -> hideDeleteButton(e));

        }

        private void onItemClick(int p, View view){
            itemClick.onClick(p);
        }

        private boolean onItemLongClick(View view){
            binding.llDelete.setVisibility(View.VISIBLE);
            // Returning true consumes the long press, so the row's plain click listener does not
            // also fire.
            return true;
        }

        private void hideDeleteButton(View view) {
            binding.llDelete.setVisibility(View.GONE);
        }

        /**
         * Hides the bar before reporting the id, so the row does not stay in delete mode while the
         * caller removes the document.
         */
        void confirmDelete(Documents documents, View view) {
            binding.llDelete.setVisibility(View.GONE);
            deleteDoc.onClick(documents.getId_rmp_document());
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();
        DocumentsItemBinding binding = DocumentsItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(documentsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return documentsList.size();
    }

    /**
     * Swaps in the new list reference and rebinds every row. Rebinding also closes any delete bar
     * left open.
     */
    public void updateList(List<Documents> list){
        documentsList = list;
        notifyDataSetChanged();
    }


}
