package com.mirinix.hynet.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pictures chosen for a post: one square cell per picture path, with a delete mark in
 * its corner, followed by an "add" cell while fewer than maxImgCount pictures are chosen.
 * Clicks are reported with the clicked view (R.id.iv_img or R.id.mIvDel) and the picture's
 * position; the "add" cell reports position -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.Holder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final int maxImgCount;
    private final int addImageRes;
    private List<String> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    /**
     * @param images      the chosen picture paths (copied)
     * @param maxImgCount how many pictures may be chosen
     * @param addImageRes drawable of the "add" cell
     * @param spanCount   columns of the grid the adapter is shown in (cells are square, so the
     *                    width the grid gives them sets their size)
     */
    public ImagePickerAdapter(Context context, List<String> images, int maxImgCount, int addImageRes, int spanCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        this.addImageRes = addImageRes;
        setImages(images);
    }

    public void setImages(List<String> images) {
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setId(R.id.iv_img);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(context);
        delete.setId(R.id.mIvDel);
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new Holder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final boolean isAdd = position >= images.size();
        if (isAdd) {
            holder.image.setImageResource(addImageRes);
            holder.delete.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(images.get(position)).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, isAdd ? -1 : holder.getAdapterPosition());
            }
        };
        holder.image.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        Holder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
