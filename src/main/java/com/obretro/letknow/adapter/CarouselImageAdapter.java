/*
 * Shows a list of image URLs as RecyclerView rows and reports taps back to a caller-supplied
 * listener. onCreateViewHolder inflates item_carousel_image, and CarouselViewHolder looks up its
 * ImageView once. onBindViewHolder loads the URL for the position with Glide and attaches a type-0
 * ClickDispatcher, which calls notifyImageClick with that URL, which forwards it to the listener.
 */
package com.obretro.letknow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obretro.letknow.AppResources;

import java.util.List;

public class CarouselImageAdapter extends RecyclerView.Adapter<CarouselImageAdapter.CarouselViewHolder> {

    /**
     * The constructor keeps this reference rather than a copy, so getItemCount and binding read
     * the caller's list directly. Changes to it need a notify call on the adapter.
     */
    private final List<String> imageUrls;
    private final Context context;
    private final OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    public static class CarouselViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(AppResources.id.imageViewCarousel);
        }
    }

    public CarouselImageAdapter(Context context, List<String> imageUrls, OnImageClickListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.layout.item_carousel_image, parent, false);
        return new CarouselViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        String imageUrl = imageUrls.get(position);


        // Load image using Glide


        Glide.with(context)
                .load(imageUrl)
                .into(holder.imageView);



        // A new dispatcher on every bind replaces the old one, so a recycled row reports the URL
        // it shows now, not the one it showed before.
        holder.imageView.setOnClickListener( new ClickDispatcher(0, this, imageUrl)
        );

    }

    /**
     * The listener is called directly, so the constructor must be given a non-null one.
     */
    void notifyImageClick(String imageUrl, View v) {
        listener.onImageClick(imageUrl);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }
}
