/*
 * Lets the logged-in account view, add, edit or delete its wire-transfer bank details. onCreate
 * calls request(), which fetches the existing record and stores the reply in mWithdrawModel. If a
 * record exists, request() fills the five fields and shows the delete button. mWithdrawModel then
 * governs the other actions: tv_right_title does nothing until the reply has arrived, and then
 * edits an existing record or adds a new one. onDelete offers deletion only when a record exists.
 * Every request runs on an IO thread and reports back on the main thread.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Dialog;
import android.os.Bundle;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyUserDetailTelegraphyActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_receive_money_person_name)
    EditText et_receive_money_person_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_bank_swift)
    EditText et_bank_swift;
    @BindView(R.id.et_receive_money_person_address)
    EditText et_receive_money_person_address;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * Null until request() delivers a reply. It serves both as the loaded flag and as the test for
     * whether a record exists.
     */
    private WithdrawModel mWithdrawModel;
    /**
     * The account uid; fetch, save and delete all use it as the key.
     */
    private int id;
    /**
     * Kept as a field so the dialog callbacks, which run later, can dismiss it.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_telegraphy);
        ButterKnife.bind(this);
        id = AccountManager.instance().getAccountUid();
        title.setText("编辑电汇信息");
        request();
    }
    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void tv_right_title(){
        // Until the fetch returns, saving is ignored, because the choice between add and edit
        // depends on the fetched data; a failed fetch keeps it ignored.
        if(mWithdrawModel==null){
            return;
        }
        String bank =et_bank.getText().toString().trim();
        String receiver =  et_receive_money_person_name.getText().toString().trim();
        String address =  et_address.getText().toString().trim();
        String bankCode = et_bank_swift.getText().toString().trim();
        String readd = et_receive_money_person_address.getText().toString();

        // Each input goes under its own form key, and "id" is the account uid rather than a record
        // id.
        Map<String,String> map  =  new HashMap<>();
        map.put("id",""+id);
        map.put("bank",bank);
        map.put("receiver",receiver);
        map.put("address",address);
        map.put("bankcode",bankCode);
        map.put("readd",readd);
        Observable<EditTelegraphyModel> editTelegraphyModelObservable;
        // Existing transfer info is edited, otherwise a new one is added
        if(mWithdrawModel.getData()!=null&&mWithdrawModel.getData().size()>0){
            editTelegraphyModelObservable = WebFactory.getInstance().editTelegraph(map);
        }else {
            editTelegraphyModelObservable = WebFactory.getInstance().addTelegraph(map);
        }
        editTelegraphyModelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EditTelegraphyModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EditTelegraphyModel editTelegraphyModel) {
                if (editTelegraphyModel != null) {
                    // This reply's code and message are read at the top level, while delete()
                    // reads them from getData(). Code 1 shows a fixed success toast and closes the
                    // screen; any other code shows the server message. A null reply is ignored.
                    if (editTelegraphyModel.getCode() == 1) {
                        ToastUtil.getInstance(MyUserDetailTelegraphyActivity.this).showToast("提交成功");
                        finish();
                    }else {
                        ToastUtil.getInstance(MyUserDetailTelegraphyActivity.this).showToast(editTelegraphyModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failures show the text ExceptionUtil builds from the exception, and the screen
                // stays open.
                ToastUtil.getInstance(MyUserDetailTelegraphyActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });

    }
/**
 * Loads the account's existing wire-transfer record, keyed by the account uid.
 */
private void request(){
    WebFactory.getInstance().getTelegraphicTransfer(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<WithdrawModel>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(WithdrawModel withdrawModel) {
                    // The reply is stored before the size check, so an empty reply still marks the
                    // data as loaded and makes a later save call addTelegraph.
                    mWithdrawModel = withdrawModel;
                    if(withdrawModel.getData()!=null
                            &&withdrawModel.getData().size()>0){
                        // Only the first record is shown; any further entries are ignored.
                        WithdrawModel.WayDetail wayDetail = withdrawModel.getData().get(0);
                        et_bank.setText(wayDetail.getBank());
                        et_receive_money_person_name.setText(wayDetail.getReceiver());
                        et_address.setText(wayDetail.getAddress());
                        et_bank_swift.setText(wayDetail.getBankcode());
                        et_receive_money_person_address.setText(wayDetail.getReadd());
                        // The delete button becomes visible only here, when a record exists;
                        // otherwise it keeps the visibility set in the layout.
                        delete.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // After a failure, mWithdrawModel stays null, so neither save nor delete will
                    // act.
                    Toast.makeText(MyUserDetailTelegraphyActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {

                }
            });
}

    @OnClick(R.id.delete)
    void onDelete(){
        // Uses the same existence test as the save path, so confirmation is asked only for a
        // loaded, existing record.
        if(mWithdrawModel!=null&&mWithdrawModel.getData()!=null&&mWithdrawModel.getData().size()>0){
            // showMdAlert's return value is kept in dialog so the callbacks can dismiss it when a
            // button is pressed.
            dialog = DialogUIUtils.showMdAlert(this, "删除", "确定删除该信息吗？", new DialogUIListener() {
                @Override
                public void onPositive() {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // The dialog is closed first, then the delete request is sent.
                    delete();
                }

                @Override
                public void onNegative() {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            }).show();
            dialog.show();
        }
    }
    private void delete() {
        // The delete request is keyed by the account uid, passed as a string, and no record id is
        // sent.
        WebFactory.getInstance().deleteTelegraph(""+id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditTelegraphyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EditTelegraphyModel editTelegraphyModel) {
                        // The code and message are read from the nested data object; code 1 shows
                        // the message and closes the screen, and any other code only shows the
                        // message.
                        if (editTelegraphyModel.getData().getCode() == 1) {
                            ToastUtil.getInstance(MyUserDetailTelegraphyActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                            finish();
                        }else {
                            ToastUtil.getInstance(MyUserDetailTelegraphyActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailTelegraphyActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
