/*
 * Lets the user add or edit one trading-environment record. onCreate reads the intent extras
 * "type", "id" and "data". Type 1 opens edit mode, prefilled from the Environment. Any other type
 * clears id to "0" and shows the add-mode controls. enter checks that all eleven inputs are
 * non-empty in a fixed order. It then sends them, with the account uid and id, through WebFactory
 * on an IO thread and handles the reply on the main thread. delete sends only the id. Three of the
 * fields are not typed but picked from a two-option dialog through showChoose.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserDetailTradeActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = MyUserDetailTradeActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ll_cancel_sure)
    LinearLayout ll_cancel_sure;
    @BindView(R.id.tv_delete_info)
    TextView tv_delete_info;

    @BindView(R.id.et_account)
    EditText et_account;//交易账户 交易平台和具体交易账号

    @BindView(R.id.et_brand)
    EditText et_brand;//交易品种

    @BindView(R.id.et_industry)
    EditText et_industry;//点差类型

    @BindView(R.id.et_type)
    EditText et_type;//主要点差

    @BindView(R.id.et_introduce)
    EditText et_introduce;//最大杠杆

    @BindView(R.id.et_min_number)
    EditText et_min_number;//爆仓比例

    @BindView(R.id.et_min_add_money)
    EditText et_min_add_money;//入金要求

    @BindView(R.id.tv_lock_position)
    TextView tv_lock_position;//锁仓标准

    @BindView(R.id.tv_scalp)
    TextView tv_scalp;//剥头皮标准

    @BindView(R.id.et_min_position)
    EditText et_min_position;//最小头寸

    @BindView(R.id.tv_ea)
    TextView tv_ea;//EA交易标准

    /**
     * 1 means edit mode. Any other value, including the default 0 used when the extra is absent,
     * means add mode.
     */
    private int type = 0;

    /**
     * Sent as the last argument of every save and delete request. Add mode always overwrites it
     * with "0".
     */
    private String id = "0";

    /**
     * The record shown in edit mode. It may be null, and updateView then leaves the fields blank.
     */
    private UserDetailModel2.Environment environment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_trade);
        ButterKnife.bind(this);

        // The extras must be read before initView, which branches on type and fills the fields
        // from environment.
        type = getIntent().getIntExtra("type", 0);
        id  = getIntent().getStringExtra("id");
        environment = (UserDetailModel2.Environment) getIntent().getSerializableExtra("data");

        initView();
    }

    private void initView(){
        // Edit mode shows the top-right save action and the delete button and hides the bottom
        // cancel/sure row. Add mode does the reverse.
        if (type == 1){
            title.setText("编辑交易环境");
            tv_right_title.setVisibility(View.VISIBLE);
            ll_cancel_sure.setVisibility(View.GONE);
            tv_delete_info.setVisibility(View.VISIBLE);
            updateView(environment);
        }else {
            title.setText("添加交易环境");
            // Any "id" extra is ignored in add mode, so the save request carries "0".
            id = "0";
            tv_right_title.setVisibility(View.GONE);
            ll_cancel_sure.setVisibility(View.VISIBLE);
            tv_delete_info.setVisibility(View.GONE);
        }
        Log.d(TAG, "id:" + id);

        // Registered in both modes because the three choice fields are never typed into.
        tv_lock_position.setOnClickListener(this);
        tv_scalp.setOnClickListener(this);
        tv_ea.setOnClickListener(this);
    }

    /**
     * Maps the content list by position: 0 brand, 1 industry, 2 type, 3 introduce, 4 min number, 5
     * min add money, 6 lock position, 7 scalp, 8 min position, 9 EA. The account comes from its
     * own getter. For example, a list of size 3 fills only brand, industry and type. Null entries
     * are skipped, and entries beyond index 9 are ignored.
     */
    private void updateView(UserDetailModel2.Environment environment){
        if (environment == null){
            return;
        }
        et_account.setText(environment.getAccount());
        // With a null or empty list, only the account is filled.
        if (environment.getContent() == null || environment.getContent().size() <= 0){
            return;
        }
        if (environment.getContent().get(0) != null){
            et_brand.setText(environment.getContent().get(0).getContent());
        }
        // Every later index first checks the size, so a short list never goes out of bounds.
        if (environment.getContent().size() > 1 && environment.getContent().get(1) != null){
            et_industry.setText(environment.getContent().get(1).getContent());
        }
        if (environment.getContent().size() > 2 && environment.getContent().get(2) != null){
            et_type.setText(environment.getContent().get(2).getContent());
        }
        if (environment.getContent().size() > 3 && environment.getContent().get(3) != null){
            et_introduce.setText(environment.getContent().get(3).getContent());
        }
        if (environment.getContent().size() > 4 && environment.getContent().get(4) != null){
            et_min_number.setText(environment.getContent().get(4).getContent());
        }
        if (environment.getContent().size() > 5 && environment.getContent().get(5) != null){
            et_min_add_money.setText(environment.getContent().get(5).getContent());
        }
        if (environment.getContent().size() > 6 && environment.getContent().get(6) != null){
            tv_lock_position.setText(environment.getContent().get(6).getContent());
        }
        if (environment.getContent().size() > 7 && environment.getContent().get(7) != null){
            tv_scalp.setText(environment.getContent().get(7).getContent());
        }
        if (environment.getContent().size() > 8 && environment.getContent().get(8) != null){
            et_min_position.setText(environment.getContent().get(8).getContent());
        }
        if (environment.getContent().size() > 9 && environment.getContent().get(9) != null){
            tv_ea.setText(environment.getContent().get(9).getContent());
        }
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @OnClick(R.id.tv_cancel)
    void cancel(){
        finish();
    }

    @OnClick({R.id.tv_sure, R.id.tv_right_title})
    void enter(){
        // Trimmed, so input made only of spaces counts as empty in the checks below.
        String account = et_account.getText().toString().trim();
        String brand = et_brand.getText().toString().trim();
        String industry = et_industry.getText().toString().trim();
        String mainType = et_type.getText().toString().trim();
        String introduce = et_introduce.getText().toString().trim();
        String minNumber = et_min_number.getText().toString().trim();
        String minAddMoney = et_min_add_money.getText().toString().trim();
        String lockPosition =  tv_lock_position.getText().toString().trim();
        String scalp =  tv_scalp.getText().toString().trim();
        String minPosition =  et_min_position.getText().toString().trim();
        String ea =  tv_ea.getText().toString().trim();

        // The checks run in the order of the fields. The first empty one shows its own toast and
        // stops, so only one message appears per tap.
        if (TextUtils.isEmpty(account)){
            Toast.makeText(this,"请输入交易账户",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(brand)){
            Toast.makeText(this,"请输入交易品种",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(industry)){
            Toast.makeText(this,"请输入点差类型",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mainType)){
            Toast.makeText(this,"请输入主要点差",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(introduce)){
            Toast.makeText(this,"请输入最大杠杆",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(minNumber)){
            Toast.makeText(this,"请输入爆仓比例",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(minAddMoney)){
            Toast.makeText(this,"请输入入金要求",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(lockPosition)){
            Toast.makeText(this,"请选择锁仓标准",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(scalp)){
            Toast.makeText(this,"请选择剥头皮标准",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(minPosition)){
            Toast.makeText(this,"请输入最小头寸",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(ea)){
            Toast.makeText(this,"请选择EA交易标准",Toast.LENGTH_SHORT).show();
            return;
        }

        int accountUid = AccountManager.instance().getAccountUid();

        // The arguments must keep the parameter order of operateEnvironment, with id last. Work
        // runs on the IO scheduler and the callbacks on the main thread, so the toasts and
        // finish() run on the UI thread.
        WebFactory.getInstance().operateEnvironment(accountUid,account, brand, industry, mainType, introduce, minNumber, minAddMoney, lockPosition, scalp, minPosition, ea, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // The content of the returned Model is not checked. Any emitted value
                        // counts as success and closes the screen.
                        ToastUtil.getInstance(MyUserDetailTradeActivity.this).showToast("保存成功");
                        finish();
                    }

                    // On failure the error is logged and a message is shown, and the screen stays
                    // open with the entered values.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailTradeActivity.this).showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reachable only in edit mode, because tv_delete_info is hidden in add mode. It sends the id
     * taken from the intent.
     */
    @OnClick(R.id.tv_delete_info)
    void delete(){
        WebFactory.getInstance().deleteEnvironment(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(MyUserDetailTradeActivity.this).showToast("删除成功");
                        // On success the screen closes. On failure below, only a message is shown
                        // and the screen stays open.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailTradeActivity.this).showToast("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Turns the tapped view into the selector index that showChoose(int, String) uses: 0 lock
        // position, 1 scalp, 2 EA.
        switch (v.getId()){
            case R.id.tv_lock_position:
                showChoose(0);
                break;
            case R.id.tv_scalp:
                showChoose(1);
                break;
            case R.id.tv_ea:
                showChoose(2);
                break;
        }
    }

    /**
     * Opens a two-option dialog. Option index 0 gives the first label and any other index gives
     * the second. For example, tapping tv_scalp passes 1, and choosing option 0 writes "允许" into
     * tv_scalp.
     */
    private void showChoose(final int typeContent){
        DialogUtil dialogUtil = DialogUtil.instance();
        Dialog dialog = dialogUtil.createDialog(this, "允许", "禁止");
        dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
            @Override
            public void result(Dialog dialog, int type) {
                String value;
                if (type == 0){
                    value = "允许";
                }else {
                    value = "禁止";
                }
                // typeContent is final so the callback can still name the field that opened the
                // dialog.
                showChoose(typeContent,value);
                // Dismissed only if the dialog is still showing, which avoids dismissing a dialog
                // that is already closed.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Writes value into the field picked by type. A type other than 0, 1 or 2 changes nothing.
     */
    private void showChoose(int type, String value){
        if (type == 0){
            tv_lock_position.setText(value);
        }

        if (type == 1){
            tv_scalp.setText(value);
        }

        if (type == 2){
            tv_ea.setText(value);
        }
    }
}
