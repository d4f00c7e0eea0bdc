/*
 * Backs a row of selected images. An entry equal to "add" is drawn as an add button, and every
 * other entry is treated as an image source that is loaded and shown with a delete button. The
 * host fills the list with update, or with add followed by its own notify call. It reacts through
 * the listener: tapping add reports the position, and tapping delete reports the entry string
 * itself. getImages exposes the same list the adapter draws from, so changes made through it
 * change what is shown.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片
 */
public class CreateFlashAdapter extends RecyclerView.Adapter<CreateFlashAdapter.ViewHolder> {
    private static final String TAG = "CreateFlashAdapter";

    private OnItemClickListener mItemClickListener;

    private LayoutInflater mInflater;

    private Context mContext;

    private List<String> images = null;

    private Resources mResources;

    public CreateFlashAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.images = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.create_flash_item, parent, false);
        return new CreateFlashAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_select, img_delete, img_add;

        public ViewHolder(View itemView) {
            super(itemView);
            img_select = (ImageView) itemView.findViewById(R.id.img_select);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
            img_add = (ImageView) itemView.findViewById(R.id.img_add);
        }
    }

    @Override
    public void onBindViewHolder(CreateFlashAdapter.ViewHolder holder, final int position) {
        // The "add" check runs on every bind and sets all three buttons each time, so a recycled
        // holder never keeps the visibility of its previous entry.
        final String data = images.get(position);
        holder.itemView.setTag(position);
        if (data.equals("add")) {
            holder.img_add.setVisibility(View.VISIBLE);
            holder.img_delete.setVisibility(View.GONE);
            holder.img_select.setVisibility(View.GONE);
        } else {
            holder.img_add.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.VISIBLE);
            holder.img_select.setVisibility(View.VISIBLE);
        }
        holder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // delete gets the string rather than the index, so the listener has to find
                    // the entry in the list by value.
                    mItemClickListener.delete(data);
                }
            }
        });
        // The load runs even for the "add" entry, whose img_select is hidden. On failure
        // default_head is shown, and dontAnimate turns off the transition.
        Glide.with(mContext).load(data).dontAnimate().error(R.drawable.default_head).into(holder.img_select);
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    /**
     * Appends without notifying, so the caller must call notifyDataSetChanged or a similar method
     * before the new entries appear.
     */
    public void add(List<String> images) {
        this.images.addAll(images);
    }

    public void update(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void delete(String data);

    }

    public List<String> getImages() {
        return images;
    }
}
