/*
 * Edits a list of URL entries, each row showing a type label and two text fields for a company URL
 * and a link URL. Typing writes straight back into the bound UrlModel through text watchers, so
 * getmDatas returns the list with the user's edits. Tapping the type area opens a bottom dialog
 * whose three choices set the entry's type to 0, 1 or 2 and redraw the list. Tapping the delete
 * icon only passes the row position to the registered OnItemClickListener; the adapter itself
 * removes nothing.
 */
package com.mirinix.hynet.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;

import java.util.ArrayList;
import java.util.List;

public class UserDetailUrlAdapter extends RecyclerView.Adapter<UserDetailUrlAdapter.ViewHolder> {

    private static final String TAG = "UserDetailUrlAdapter";

    private LayoutInflater mInflater;
    private Context mContext;
    private Resources mResources;
    private List<UserDetailModel2.UrlModel> mDatas;

    /**
     * Holds the type-choice dialog currently in use; createSexDialog reassigns it and win reads
     * it.
     */
    private Dialog choiceDialog;

    private OnItemClickListener mItemClickListener;

    public UserDetailUrlAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.fragment_user_detail_url_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserDetailModel2.UrlModel data = mDatas.get(position);

        holder.ll_url_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog still open from an earlier tap is dismissed before a new one replaces
                // the field, so only one is shown at a time.
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }
                choiceDialog = createSexDialog(mContext, position);
                choiceDialog.show();
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // position is the value captured at this bind; notifyDataSetChanged after update
                // or a type choice rebinds the rows and refreshes it.
                Log.d("dbg","position::: "+position);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });


        // Types other than 0, 1 and 2 leave the label text unchanged.
        switch (data.getType()) {
            case 0:
                holder.tv_url_type.setText("中文网址");
                break;
            case 1:
                holder.tv_url_type.setText("英文网址");
                break;
            case 2:
                holder.tv_url_type.setText("开户链接");
                break;
        }

        // The watcher attached at the last bind is kept in the view's tag and is removed first;
        // otherwise the setText calls below would fire it and write this row's text into the
        // previously bound entry.
        if (holder.et_url.getTag() instanceof TextWatcher) {
            holder.et_url.removeTextChangedListener((TextWatcher) holder.et_url.getTag());
        }

        if (holder.et_urls.getTag() instanceof TextWatcher) {
            holder.et_urls.removeTextChangedListener((TextWatcher) holder.et_urls.getTag());
        }

        // An empty or null URL clears the field, so no text from an earlier binding stays visible.
        if (!TextUtils.isEmpty(data.getCompany_url())) {
            holder.et_url.setText(data.getCompany_url());
        } else {
            holder.et_url.setText("");
        }

        if (!TextUtils.isEmpty(data.getLink_url())) {
            holder.et_urls.setText(data.getLink_url());
        } else {
            holder.et_urls.setText("");
        }


        // The watchers are added only after setText, so filling the fields does not call the
        // setters; every later edit copies the full text into the bound entry.
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.setCompany_url(s.toString());
            }
        };

        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.setLink_url(s.toString());
            }
        };
        holder.et_url.addTextChangedListener(watcher1);
        // The tag stores the watcher so the next bind can find it and remove it.
        holder.et_url.setTag(watcher1);

        holder.et_urls.addTextChangedListener(watcher2);
        holder.et_urls.setTag(watcher2);
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_url_select;
        TextView tv_url_type;
        EditText et_url, et_urls;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_url_select = itemView.findViewById(R.id.ll_url_select);
            tv_url_type = itemView.findViewById(R.id.tv_url_type);
            et_url = itemView.findViewById(R.id.et_url);
            et_urls = itemView.findViewById(R.id.et_urls);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }

    }

    /**
     * Copies the given entries into the adapter's own list; the entries are the same objects, so
     * edits typed into the rows show up in them for the caller too.
     */
    public void update(List<UserDetailModel2.UrlModel> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Builds the bottom type-choice dialog for the row at index and stores it in choiceDialog
     * before calling win, which reads that field. Each choice sets the entry's type, closes the
     * dialog and redraws all rows so the new label appears.
     */
    public Dialog createSexDialog(Context context, final int index) {
        choiceDialog = new Dialog(context, R.style.inputDialog2);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_choice_url_type, null);
        choiceDialog.setContentView(view);
        choiceDialog.setCanceledOnTouchOutside(true);
        win(view);

        TextView tv_detail_1 = view.findViewById(R.id.tv_detail_1);
        TextView tv_detail_2 = view.findViewById(R.id.tv_detail_2);
        TextView tv_detail_3 = view.findViewById(R.id.tv_detail_3);
        tv_detail_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.get(index).setType(0);
                choiceDialog.dismiss();
                notifyDataSetChanged();
            }
        });
        tv_detail_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.get(index).setType(1);
                choiceDialog.dismiss();
                notifyDataSetChanged();
            }
        });
        tv_detail_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.get(index).setType(2);
                choiceDialog.dismiss();
                notifyDataSetChanged();
            }
        });
        return choiceDialog;
    }

    /**
     * Anchors the dialog to the bottom of the screen at full width and dims what is behind it by
     * half; alpha 1 keeps the dialog itself opaque.
     */
    private void win(View view) {
        Window win = choiceDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;// 设置背景透明度
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Returns the live list, including text typed into the fields and chosen types.
     */
    public List<UserDetailModel2.UrlModel> getmDatas() {
        return mDatas;
    }
}
