/*
 * Lets the user pick up to three labels from a server-supplied list and save them to the profile.
 * onCreate loads the label list for the type passed in the intent. The result fills a three-column
 * grid whose adapter holds the selection, and each change updates the count shown on the confirm
 * button. Pressing confirm joins the selected names and ids into one parameter string and uploads
 * it. A successful upload closes the screen.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.TradeModel;
import com.mirinix.hynet.ui.adapter.UserDetailLabelAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyUserDetailLabelActivity extends BaseActivity {


    private int type;
    private UserDetailLabelAdapter userDetailLabelAdapter;
    private GridLayoutManager gridLayoutManager;
    private GridSpacingItemDecoration decoration;
    /**
     * Tag used only for the debug log of the upload parameters.
     */
    private String TAG = MyUserDetailLabelActivity.class.getSimpleName();
    /**
     * Label list from the last successful load, kept so a clicked position can be mapped back to
     * its item; it stays null until the first response arrives.
     */
    private List<TradeModel.TradeData> labelList;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_enter_number)
    TextView tv_enter_number;//点击修改
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rebuilt on every confirm press, so earlier presses leave nothing behind.
     */
    private StringBuilder labelBuilder, idBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_label);
        // Defaults to 0 when the intent carries no extra, and is passed unchanged to the label
        // request.
        type = getIntent().getIntExtra("trade_and_label_type", 0);

        // Must follow setContentView and come before initView, since initView writes to the bound
        // title view.
        ButterKnife.bind(this);
        initView();
        request(type);
    }

    private void initView() {
        title.setText("编辑标签信息");
    }

    private void request(int type) {
        // The network call runs on the IO scheduler and the results are delivered on the main
        // thread, because updateView touches views.
        WebFactory.getInstance().getLabel(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TradeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TradeModel info) {
                        updateView(info.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the grid is never set up, so the screen stays empty apart
                        // from this toast.
                        ToastUtil.getInstance(MyUserDetailLabelActivity.this).showToast("标签加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the whole grid from scratch: three columns, 300 ms change and move animations, and
     * spacing decoration. It runs once for each successful response.
     */
    private void updateView(List<TradeModel.TradeData> list) {
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        userDetailLabelAdapter = new UserDetailLabelAdapter(this);
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        decoration = new GridSpacingItemDecoration(3, 30, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(userDetailLabelAdapter);
        userDetailLabelAdapter.update(list);
        labelList = list;
        // Click events come back through the listener so the limit check below runs before the
        // adapter changes its selection.
        userDetailLabelAdapter.setItemClickListener(new UserDetailLabelAdapter.OnItemClickListener() {
            @Override//item点击
            public void onItemClick(int position) {
                updateView(position);
            }

            @Override
            public void update(int size) {
                // The adapter reports the current selection size, for example 2 shows "确定(2/3)" on
                // the confirm button.
                tv_enter_number.setText("确定(" + size + "/3)");
            }
        });
    }

    //item选中改变操作
    private void updateView(int position) {
        // Selecting a further label is refused when the adapter already reports 3 selected labels.
        List<TradeModel.TradeData> selected = userDetailLabelAdapter.getTradeData();
        // contains relies on TradeData equality. An item already in the selection passes even at
        // the limit, so selectView still runs for it. With three selected, tapping a fourth shows
        // the toast and nothing changes.
        if (selected.size()>=3 && !selected.contains(labelList.get(position))){
            ToastUtil.getInstance(this).showToast("最多选3个标签");
            return;
        }
        userDetailLabelAdapter.selectView(position);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_enter_number)
    void enter() {
        labelBuilder = new StringBuilder();
        idBuilder = new StringBuilder();
        List<TradeModel.TradeData> list = userDetailLabelAdapter.getTradeData();//得到选中集合
        int selectSize = list.size();//得到 list 的行数
        // Only sizes 1 to 3 are handled; an empty selection leaves both builders empty and still
        // uploads.
        if (selectSize == 1) {
            labelBuilder.append(list.get(0).getName());
            idBuilder.append(list.get(0).getId());
        } else if (selectSize == 2) {
            labelBuilder.append(list.get(0).getName() + "|" + list.get(1).getName());
            idBuilder.append(list.get(0).getId() + "," + list.get(1).getId());
        } else if (selectSize == 3) {
            labelBuilder.append(list.get(0).getName() + "|"
                    + list.get(1).getName() + "|"
                    + list.get(2).getName());
            idBuilder.append(list.get(0).getId() + ","
                    + list.get(1).getId() + ","
                    + list.get(2).getId());
        }
        // For names A and B with ids 5 and 7 this gives "attestation_tag&A|B&5,7". With nothing
        // selected it gives "attestation_tag&&".
        String params = "attestation_tag" + "&" + labelBuilder.toString() + "&" + idBuilder.toString();
        Log.d(TAG,"标签参数---"+params);
        upload(params);
    }

    private void upload(String params) {
        // Only a successful response closes the activity; on error the screen stays open with the
        // same selection so confirm can be pressed again.
        WebManager.amend_one(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model value) {
                        ToastUtil.getInstance(MyUserDetailLabelActivity.this).showToast("修改成功");
                      finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailLabelActivity.this).showToast("修改失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
