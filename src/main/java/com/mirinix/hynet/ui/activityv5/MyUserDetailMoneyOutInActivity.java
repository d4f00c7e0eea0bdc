/*
 * Provides an edit screen for one deposit or withdrawal method: the intent gives a type that picks
 * the labels and an optional record id. When an id is given, the activity fetches the record with
 * getPayTypeDetail, fills the six input fields from its first entry and shows the delete button.
 * Saving reads the inputs and either adds or edits the record, depending on whether a fetched
 * record with data is held in mWithdrawModel. That same field gates deletion. Every request's
 * Disposable goes into one CompositeDisposable, which is cleared in onDestroy.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.EditTelegraphyModel;
import com.mirinix.hynet.model.WithdrawModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Reads its mode from the intent extras type and id, and works on the account of the current uid
 * from AccountManager.
 */
public class MyUserDetailMoneyOutInActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    /**
     * The six EditTexts from et_time to et_pay_type are filled by refreshView and read back by
     * onWithdrawOrPay under fixed parameter keys.
     */
    @BindView(R.id.et_time)
    EditText et_time;


    @BindView(R.id.et_fee)
    EditText et_fee;

    @BindView(R.id.et_rate)
    EditText et_rate;


    @BindView(R.id.et_mini)
    EditText et_mini;

    @BindView(R.id.et_currency)
    EditText et_currency;

    @BindView(R.id.et_pay_type)
    EditText et_pay_type;



    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;

    /**
     * Shown only when an id was passed in, so a brand-new entry cannot be deleted.
     */
    @BindView(R.id.delete)
    TextView delete;

    /**
     * Set from the intent extra id; -1, the default when the extra is absent, means a new entry
     * with nothing to load.
     */
    private int id;
    /**
     * Whatever this starts as, onCreate overwrites it with the intent extra, so a missing extra
     * leaves it null and selects the withdrawal labels.
     */
    private String type = "1";// 1表示入金，其他表示出金
    private  int uid;

    /**
     * Holds the confirm dialog so its own button callbacks can dismiss it.
     */
    private  Dialog dialog;

    /**
     * Stays null until getPayTypeDetail succeeds. Once set, it decides between edit and add on
     * save, and it supplies the record that delete acts on.
     */
    private  WithdrawModel mWithdrawModel;

    /**
     * Collects each request's Disposable so onDestroy can drop all pending responses at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_money_out_in);
        ButterKnife.bind(this);
        // Uses getStringExtra with no default, so "1".equals is called on the constant and a null
        // extra safely falls to the else branch.
        type = getIntent().getStringExtra("type");
        id = getIntent().getIntExtra("id",-1);
        uid = AccountManager.instance().getAccountUid();
        if("1".equals(type)){
            title.setText("入金编辑");
            tv_pay_type.setText("入金方式");
            et_pay_type.setHint("请输入入金方式");
        }else{
            title.setText("出金编辑");
            tv_pay_type.setText("出金方式");
            et_pay_type.setHint("请输入出金方式");
        }

        // Starts the fetch here, but the fields stay empty and delete does nothing until the
        // response arrives.
        if(id!=-1){
            request(id);
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the record for this id on the io scheduler and handles the result on the main
     * thread, so onNext can touch views.
     */
    private void request(int id) {
        WebFactory.getInstance().getPayTypeDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable lets onDestroy cancel the fetch if the screen
                        // closes first.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(WithdrawModel withdrawModel) {
                        // The model is stored even when its list is empty, which later makes save
                        // take the add path and makes delete return early.
                        mWithdrawModel=withdrawModel;
                        if(withdrawModel.getData()!=null&&withdrawModel.getData().size()>0){
                            // Only the first entry is shown; any further entries are ignored.
                            refreshView(withdrawModel.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch leaves mWithdrawModel null, so a later save sends an add
                        // request, not an edit.
                        Toast.makeText(MyUserDetailMoneyOutInActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Copies the record's fields into the inputs: paytype, accountingdate, fee, rate, min and
     * currency.
     */
    private  void refreshView(WithdrawModel.WayDetail detail){

        et_pay_type.setText(detail.getPaytype());
        et_time.setText(detail.getAccountingdate());
        et_fee.setText(detail.getFee());
        et_rate.setText(detail.getRate());
        et_mini.setText(detail.getMin());
        et_currency.setText(detail.getCurrency());

    }

    /**
     * Validates, builds the parameter map, picks add or edit, and sends the request, finishing the
     * screen only when the server reports success.
     */
    @OnClick(R.id.tv_right_title)
    void onWithdrawOrPay(){

        String time = et_time.getText().toString().trim();
        String fee = et_fee.getText().toString().trim();
        String rate = et_rate.getText().toString().trim();
        String mini = et_mini.getText().toString().trim();
        String currency = et_currency.getText().toString().trim();
        String pay_type = et_pay_type.getText().toString().trim();
        // Only the payment method is required; the other five fields may be empty and are then
        // sent as empty strings.
        if (TextUtils.isEmpty(pay_type)) {
            ToastUtil.getInstance(this).showToast("请输入出入金方式");
            return;
        }

        HashMap<String,String> params = new HashMap<>();
        // The id key carries the current account uid, not the record id taken from the intent.
        params.put("id",""+uid);
        params.put("accountingdate",time);
        params.put("fee",fee);
        params.put("rate",rate);
        params.put("min",mini);
        params.put("currency",currency);
        params.put("paytype",pay_type);
        params.put("type",""+type);
        // Stays null only if no branch below runs; every path through the if/else assigns it.
        Observable<EditTelegraphyModel> observable=null;
        // Example: opened with id -1, mWithdrawModel is null and the add path runs. If the fetch
        // returned one entry, the edit path runs. If the fetch returned an empty list, the add
        // path runs again.
        if(mWithdrawModel==null){
            observable = WebFactory.getInstance().addWithdrawOrPay(params);
        }else{
            if(mWithdrawModel.getData()!=null&&mWithdrawModel.getData().size()>0){
                observable = WebFactory.getInstance().editWithdrawOrPay(params);
            }else{
                observable = WebFactory.getInstance().addWithdrawOrPay(params);
            }
        }

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditTelegraphyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(EditTelegraphyModel editTelegraphyModel) {
                        // A null body or null data ends the handler silently, with no toast, and
                        // the screen stays open.
                        if(editTelegraphyModel==null||editTelegraphyModel.getData()==null){
                            return;
                        }
                        // A code of 1 counts as success and closes the screen after showing the
                        // server message. Any other code shows the message and keeps the inputs
                        // for another try.
                        if(editTelegraphyModel.getData().getCode()==1){
                            ToastUtil.getInstance(MyUserDetailMoneyOutInActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                            finish();
                        }else{
                            ToastUtil.getInstance(MyUserDetailMoneyOutInActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailMoneyOutInActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request, so no callback runs against the destroyed
        // activity, and the container can still be reused.
        mDisposables.clear();
        super.onDestroy();
    }
    @OnClick(R.id.delete)
    void onDelete(){
        // Returns without a dialog until a fetched record with at least one entry is held. This
        // also guarantees that doDelete can read entry 0.
        if(mWithdrawModel==null||mWithdrawModel.getData()==null||mWithdrawModel.getData().size()<1){
            return;
        }
        // The dialog field is set from the value that showMdAlert returns before the user can
        // press a button, so the callbacks see it as non-null.
        dialog  = DialogUIUtils.showMdAlert(this, "删除", "确定删除该信息吗？", new DialogUIListener() {
            @Override
            public void onPositive() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                // Dismisses the dialog first, then sends the delete.
                doDelete();
            }

            @Override
            public void onNegative() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }).show();

    }
    /**
     * Assumes that onDelete's guard has passed: mWithdrawModel is non-null and has an entry 0.
     */
    void  doDelete(){
        WithdrawModel.WayDetail  data = mWithdrawModel.getData().get(0);
        // Deletes by uid together with the stored entry's paytype and type, not by the values
        // currently typed into the inputs.
        WebFactory.getInstance().deleteWithdrawOrPay(""+uid,data.getPaytype(),data.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditTelegraphyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(EditTelegraphyModel editTelegraphyModel) {
                        if(editTelegraphyModel==null||editTelegraphyModel.getData()==null){
                            return;
                        }
                        // Uses the same success rule as save: code 1 toasts and finishes, and any
                        // other code only toasts.
                        if(editTelegraphyModel.getData().getCode()==1){
                            ToastUtil.getInstance(MyUserDetailMoneyOutInActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                            finish();
                        }else{
                            ToastUtil.getInstance(MyUserDetailMoneyOutInActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailMoneyOutInActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
