/*
 * Lets the logged-in account add or edit a software entry made of a name, an area, a server name
 * and a type of "1" or "2" picked with a radio group. onCreate reads the "isEdit" flag and an
 * optional "item" from the intent and fills the form from that item. onCheckedChanged keeps the
 * type field in step with the checked button. clickRight checks the four values, builds a form map
 * and sends it to editSoftware or addSoftware on an IO thread. The reply is handled on the main
 * thread, and a code of 1 inside its data closes the screen.
 */
package com.mirinix.hynet.ui.activityv5;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.EditTelegraphyModel;
import com.mirinix.hynet.model.SoftwareModel;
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

public class MyUserDetailSoftwareActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.et_servername)
    EditText et_servername;

    /**
     * Decides in clickRight whether editSoftware or addSoftware is called; it stays false when the
     * intent has no "isEdit" extra.
     */
    private boolean isEdit = false;
    /**
     * Null when no "item" extra was passed; the form then starts empty, and an edit request goes
     * out without an "ids" entry.
     */
    private SoftwareModel.Detail mSoftwareModel;
    private int uid;
    /**
     * Holds "1" or "2" once a radio button is checked; while it is empty, clickRight refuses to
     * submit.
     */
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_software);
        ButterKnife.bind(this);
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        mSoftwareModel = (SoftwareModel.Detail) getIntent().getSerializableExtra("item");
        uid = AccountManager.instance().getAccountUid();
        // The listener must be in place before the clicks below, or performClick would check a
        // button without updating type.
        radioGroup.setOnCheckedChangeListener(this);
        // Checking the first button gives type a starting value through onCheckedChanged, before
        // any item value is applied.
        radioGroup.getChildAt(0).performClick();
        if(mSoftwareModel!=null){
            et_name.setText(mSoftwareModel.getName());
            et_area.setText(mSoftwareModel.getArea());
            et_servername.setText(mSoftwareModel.getServername());
            // Only type "1" selects the first button; any other value, null included, selects the
            // second.
            if("1".equals(mSoftwareModel.getType()))
                radioGroup.getChildAt(0).performClick();
             else radioGroup.getChildAt(1).performClick();
        }

    }
    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void clickRight() {
        // Trimming makes input of only spaces count as empty. The checks run in the order name,
        // area, server name, type, and the first empty value shows its prompt and stops the
        // submit.
        String name =et_name.getText().toString().trim();
        String area =  et_area.getText().toString().trim();
        String servername =  et_servername.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtil.getInstance(this).showToast("请输入软件名");
            return;
            }
        if(TextUtils.isEmpty(area)){
            ToastUtil.getInstance(this).showToast("请输入地区");
            return;
        }
        if(TextUtils.isEmpty(servername)){
            ToastUtil.getInstance(this).showToast("请输入服务器名");
            return;
        }
        if(TextUtils.isEmpty(type)){
            ToastUtil.getInstance(this).showToast("请选择类型");
            return;
        }
        Map<String,String> map  =  new HashMap<>();
        // "id" carries the account uid; the entry's own id is sent as "ids", and only for an edit.
        map.put("id",""+uid);
        map.put("name",name);
        map.put("area",area);
        map.put("servername",servername);
        map.put("type",type);
        Observable<EditTelegraphyModel> editTelegraphyModelObservable;
        if(isEdit){
            // An edit opened without an item sends no "ids" key.
            if(mSoftwareModel!=null)
                map.put("ids",""+mSoftwareModel.getId());
            editTelegraphyModelObservable = WebFactory.getInstance().editSoftware(map);
        }else {
            editTelegraphyModelObservable = WebFactory.getInstance().addSoftware(map);
        }
        // The request runs on an IO thread, and the callbacks run on the main thread so the toasts
        // and finish() can touch the UI.
        editTelegraphyModelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EditTelegraphyModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EditTelegraphyModel editTelegraphyModel) {
                // The result code is read from the nested data object. A null reply or null data
                // gives no feedback. Code 1 shows the server message and closes the screen; any
                // other code shows the message and keeps the inputs for another try.
                if (editTelegraphyModel != null && editTelegraphyModel.getData() != null) {
                    if (editTelegraphyModel.getData().getCode() == 1) {
                        ToastUtil.getInstance(MyUserDetailSoftwareActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                        finish();
                    }else {
                        ToastUtil.getInstance(MyUserDetailSoftwareActivity.this).showToast(editTelegraphyModel.getData().getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Network or parsing failures are shown using the text ExceptionUtil builds from
                // the exception.
                ToastUtil.getInstance(MyUserDetailSoftwareActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id other than radio1 or radio2 leaves type as it was.
        switch (checkedId){
            case R.id.radio1:
                type = "1";
                break;
            case R.id.radio2:
                type = "2";
                break;
        }
    }
}
