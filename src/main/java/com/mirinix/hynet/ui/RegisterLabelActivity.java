/*
 * Shows a four-column grid of choices fetched through WebFactory and hands the user's pick back to
 * the caller through setResult. The int extra trade_and_label_type decides the branch: 101 loads a
 * nested level tree into labelAdapter, and any other value loads getLabel(type) into adapter.
 * onCreate sets the button caption, shows a loading dialog and starts one request. The request's
 * Disposable is kept so that onDestroy can cancel it. The adapter for the chosen branch exists
 * only after data arrives, so enterLabel has to cope with it still being null.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.LeavelModel;
import com.mirinix.hynet.model.TradeModel;
import com.mirinix.hynet.ui.adapter.LeavelLabelAdapter;
import com.mirinix.hynet.ui.adapter.RegisterLabelAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 注册：行业标签选择
 */
public class RegisterLabelActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//所有的标签recyclerView

    @BindView(R.id.tv_enter_number)
    TextView tv_enter_number; //展示已经选的信息

    private GridLayoutManager gridLayoutManager;

    private RegisterLabelAdapter adapter;

    private LeavelLabelAdapter labelAdapter;

    private final String TAG = RegisterLabelActivity.class.getSimpleName();

    private Dialog dialog;

    /**
     * Holds the one in-flight request from requestClassify or request so that onDestroy can
     * dispose it.
     */
    private Disposable disposable;

    private GridSpacingItemDecoration decoration;

    private int type; //4：行业，2/3：标签，101：等级分类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_label);
        ButterKnife.bind(this);
        //判断是选哪个
        type = getIntent().getIntExtra("trade_and_label_type", 0);
        initView();
        disPatch(type);
    }

    /**
     * The dialog is shown before either request starts, and the Observers close it in onError or
     * onComplete. The default type 0, used when the extra is absent, goes to request(0).
     */
    private void disPatch(int type) {
        dialog = DialogUIUtils.showLoading(this, "请求中...", true, true, true, true).show();
        if (type == 101) { //选等级分类
            requestClassify();
        } else {
            request(type);
        }
    }

    private void requestClassify() {
        // Each level below is checked for null or empty. If any level is empty nothing is shown,
        // but onComplete still closes the dialog. Example: data [A → children [B → children [x,
        // y]]] displays x and y.
        WebFactory.getInstance().typeLeavel("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LeavelModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(LeavelModel value) {
                        if (value != null && value.getCode() == 1) {
                            //取出第一个分类的第一个子分类下的列表
                            if (value.getData() != null && value.getData().size() > 0) {
                                LeavelModel.Leavel leavel = value.getData().get(0);
                                if (leavel.getChild() != null && leavel.getChild().size() > 0) {
                                    LeavelModel.Child child = leavel.getChild().get(0);
                                    if (child.getChild() != null && child.getChild().size() > 0) {
                                        List<LeavelModel.ChildNext> childNexts = child.getChild();
                                        updateLeavelView(childNexts);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.getInstance(RegisterLabelActivity.this).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls only one of onError and onComplete, so the dialog is closed
                        // in both to cover every ending.
                        closeDialog();
                        ToastUtil.getInstance(RegisterLabelActivity.this).showToast("请求失败");
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void request(int type) {
        // Same flow as requestClassify, but with a flat TradeModel list; code 1 means success, and
        // any other code shows the server's msg.
        WebFactory.getInstance().getLabel(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TradeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(TradeModel value) {
                        if (value != null && value.getCode() == 1) {
                            updateView(value.getData());
                        } else {
                            ToastUtil.getInstance(RegisterLabelActivity.this).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getInstance(RegisterLabelActivity.this).showToast("请求失败");
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void initView() {
        // Types 2 and 3 start their counter at zero of three; any other type keeps the text from
        // the layout.
        if (type == 4 || type == 101) { //只选一个行业(或等级分类)
            tv_enter_number.setText("确定");
        } else if (type == 2) {
            tv_enter_number.setText("确定(0/3)");
        } else if (type == 3) {
            tv_enter_number.setText("确定(0/3)");
        }
    }

    @OnClick(R.id.fl_close)
    void close() {
        // An empty Intent with RESULT_OK. RegisterTypeActivity acts only when the tradeInfo or
        // labelInfo extra is present, so this result changes nothing there.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.tv_enter_number)
    void enterLabel() {
        // Reads as type == 101 ? labelAdapter == null : (adapter == null && type is 2, 3 or 4).
        // Any other type with no adapter skips close and simply finishes without setting a result.
        if (type == 101 ? labelAdapter == null : adapter == null && (type == 2 || type == 3 || type == 4)) {
            close();
            return;
        }
        if (type == 4) {
            //只选行业
            Intent intent = new Intent();
            // RegisterTypeActivity reads this back with getSerializableExtra under the same key.
            intent.putExtra("tradeInfo", adapter.getTradeData());
            setResult(RESULT_OK, intent);
        } else if (type == 2) {
            //普通用户标签
            jump();
        } else if (type == 3) {
            //品牌用户标签
            jump();
        } else if (type == 101) {
            Intent intent = new Intent();
            intent.putExtra("Info", labelAdapter.getTradeData());
            setResult(RESULT_OK, intent);
        }
        // Reached by every type that passes the guard; types with no branch above finish without
        // setting a result.
        finish();
    }

    /**
     * 将所选标签返回给调用方
     */
    private void jump() {
        Intent intent = new Intent();
        // Labels travel as JSON text, and RegisterTypeActivity parses them back into a List of
        // TradeModel.TradeData.
        intent.putExtra("labelInfo", new Gson().toJson(adapter.getLabeles()));
        setResult(RESULT_OK, intent);
    }

    private void updateLeavelView(List<LeavelModel.ChildNext> nextList) {
        // Four columns here match the span count of 4 given to GridSpacingItemDecoration below.
        gridLayoutManager = new GridLayoutManager(this, 4);
        Log.d(TAG, "长度：" + nextList.size());

        recyclerView.setLayoutManager(gridLayoutManager);

        labelAdapter = new LeavelLabelAdapter(this);
        labelAdapter.add(nextList);
        labelAdapter.setItemClickListener(new LeavelLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // labelAdapter is created only on the type 101 path, so this check always passes.
                if (type == 101) {
                    labelAdapter.checkedView(position);
                }
            }

            @Override
            public void update(int number) {
                // Shows the count the adapter reports; for example, 2 gives 确定(2/3).
                tv_enter_number.setText("确定(" + number + "/3)");
            }
        });
        recyclerView.setAdapter(labelAdapter);

        //间隔
        decoration = new GridSpacingItemDecoration(4, 40, true);
        recyclerView.addItemDecoration(decoration);
        labelAdapter.notifyDataSetChanged();
    }

    private void updateView(List<TradeModel.TradeData> datas) {
        gridLayoutManager = new GridLayoutManager(this, 4);
        Log.d(TAG, "长度：" + datas.size());

        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new RegisterLabelAdapter(this);
        adapter.add(datas);

        adapter.setItemClickListener(new RegisterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 4 uses checkedView with no cap, while types 2 and 3 go through
                // updateView(int), which limits the count.
                if (type == 4) { //选择行业
                    adapter.checkedView(position);
                } else if (type == 2) { //选择普通用户标签
                    updateView(position);
                } else if (type == 3) { //选择品牌用户标签
                    updateView(position);
                }
            }

            @Override
            public void update(int number) {
                tv_enter_number.setText("确定(" + number + "/3)");
            }
        });

        recyclerView.setAdapter(adapter);

        //间隔
        decoration = new GridSpacingItemDecoration(4, 40, true);
        recyclerView.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
    }

    private void updateView(int position) {
        // Example: once getLabeles already returns three entries, any tap shows the three-label
        // toast and selectView is not called.
        if (adapter.getLabeles().size() >= 3) {
            ToastUtil.getInstance(this).showToast("最多选3个标签");
            return;
        }
        adapter.selectView(position);
    }

    /**
     * Disposing stops the Observer from touching views or showing toasts after the activity is
     * gone, and closing the dialog keeps its window from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        closeDialog();
    }

    private void closeDialog() {
        // The isShowing check avoids a second dismiss when onError or onComplete has already
        // closed the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
