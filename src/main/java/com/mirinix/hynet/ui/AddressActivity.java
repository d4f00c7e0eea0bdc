/*
 * Lets the user create a delivery address, or edit or delete an existing one, based on the integer
 * "type" extra: 0 creates, and any other value, including -1 when the extra is absent, edits.
 * initView relabels the title bar and bottom button, and in edit mode it fills the four fields
 * from the passed AddressDetail. save checks the fields and passes them to updateAddress, which
 * calls WebManager.operate_address on an IO thread and handles the reply on the main thread. In
 * edit mode the bottom button asks for confirmation and then calls deleteAddress.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.OperateAddressModel;
import com.mirinix.hynet.model.OrderDetailModel;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.utils.MacthNumber;
import com.mirinix.hynet.utils.OptionLists2;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.ResultException;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.CustomAlertDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/***
 * 编辑修改收货地址信息
 *
 */

public class AddressActivity extends BaseActivity {


    private String TAG = AddressActivity.class.getSimpleName();
    /**
     * Comes from the "info" extra when editing, or is built from the server reply after a
     * successful create. Its id picks the record to update or delete, and it is returned as the
     * "info" result. If it stays null in edit mode, neither save nor delete sends anything.
     */
    private OrderDetailModel.AddressDetail address_detail;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_save_address)
    TextView tv_save_address;
    @BindView(R.id.et_address_name)
    EditText et_address_name;
    @BindView(R.id.et_address_phone)
    EditText et_address_phone;

    @BindView(R.id.et_address_ad2)
    EditText et_address_ad2;

    /**
     * As a TextView, its text is set only by initView's pre-fill or by the picker in show.
     * Clicking it opens that picker.
     */
    @BindView(R.id.et_address_ad)
    TextView et_address_ad;

    private int type = -1;//地址操作类型(0新建,其他为编辑)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_address);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type =  intent.getIntExtra("type",-1);
        if (intent.hasExtra("info")){
           address_detail= (OrderDetailModel.AddressDetail) intent.getSerializableExtra("info");
        }
        initView();
    }

    private void initView() {
        // Create mode hides the top-right action. The bottom button is then the only way to
        // submit, because delete forwards to save in this mode.
        if (type==0) {
            tv_right_title.setVisibility(View.INVISIBLE);
            title.setText("新增收货地址");
            tv_save_address.setText("确定");
            tv_save_address.setBackgroundColor(getResources().getColor(R.color.friends_hynet_main));
        }else {
            tv_right_title.setText("保存");
            tv_right_title.setVisibility(View.VISIBLE);
            title.setText("编辑收货地址");
            tv_save_address.setText("删除收货信息");
            tv_save_address.setBackgroundColor(getResources().getColor(R.color.friends_hynet_red));
            if (address_detail != null) {
                et_address_name.setText(address_detail.getName());
                et_address_phone.setText(address_detail.getTelephone());
                et_address_ad.setText(address_detail.getCity());
                et_address_ad2.setText(address_detail.getAddress());
            }
        }


    }

    /**
     * Returns RESULT_OK with address_detail as "info". The form fields are not copied into it, so
     * the caller gets the address as it was passed in, or null if none was.
     */
    @OnClick(R.id.fl_back)
    void close() {

        Intent intent = new Intent();
        intent.putExtra("info",address_detail);
        setResult(RESULT_OK,intent);
        finish();
    }


    @OnClick({R.id.img_address_ad, R.id.et_address_ad})
    void show() {
        HiddenSoftInputUtil.hideSoftInput(this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int option3, View v) {
                        // Joins the three wheel positions into one string: the province's picker
                        // text, the city at [options1][options2] and the district at
                        // [options1][options2][option3]. This needs the same nesting as the lists
                        // given to setPicker.
                        String place = OptionLists2.options1Items.get(options1).getPickerViewText()
                                + OptionLists2.options2Items.get(options1).get(options2)
                                + OptionLists2.options3Items.get(options1).get(options2).get(option3);
                        Log.d(TAG, "城市的code：：：" + place);

                        // Taiwan, Hong Kong and Macau keep only the region name. A result that is
                        // exactly "不限" after trimming stays as it is. Any other result has every
                        // "不限" removed, e.g. "广东省" + "不限" + "不限" gives "广东省".
                        if (place.contains("台湾省")) {
                            et_address_ad.setText("台湾省");
                        } else if (place.contains("香港特别行政区")) {
                            et_address_ad.setText("香港特别行政区");
                        } else if (place.contains("澳门特别行政区")) {
                            et_address_ad.setText("澳门特别行政区");
                        } else if (place.trim().equals("不限")) {
                            et_address_ad.setText("不限");
                        } else {
                            et_address_ad.setText(place.replace("不限", ""));
                        }


                    }
                })

                .setTitleText("城市选择")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.parseColor("#A5A6AC"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#FF9D00"))//确定按钮文字颜色
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//滚轮文字大小
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(OptionLists2.options1Items, OptionLists2.options2Items, OptionLists2.options3Items);
        pvOptions.show();
    }


    @OnClick(R.id.tv_right_title)
    void save() {
        // Checks run in order on trimmed text, and the first failure shows its toast and returns,
        // so one tap gives at most one message.
        String name = et_address_name.getText().toString().trim();
        String phone = et_address_phone.getText().toString().trim();
        String ad1 = et_address_ad.getText().toString().trim();
        String ad2 = et_address_ad2.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).showTextToast("请输入名字");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).showTextToast("请输入手机号");
            return;
        }

        // The length test runs first, so a 10-digit "1381234567" is rejected before
        // MacthNumber.isMobile is called. An 11-digit number must also pass isMobile.
        if (phone.length() !=11 || !MacthNumber.isMobile(phone)) {

            ToastUtil.getInstance(this).showToast("请输入正确的手机号码");
            return ;
        }

        if (TextUtils.isEmpty(ad1)) {
            ToastUtil.getInstance(this).showTextToast("请输选择城市");
            return;
        }

        if (TextUtils.isEmpty(ad2)) {
            ToastUtil.getInstance(this).showTextToast("请输入具体地址");
            return;
        }


        // Create mode sends -1 as the id. Edit mode sends address_detail's id, and if there is no
        // address_detail nothing is sent and no toast appears.
        if (type == 0) {//如果是新建地址

            updateAddress(-1,name, phone, ad1, ad2);

        } else {


            if (address_detail != null) {

                updateAddress(address_detail.getId(),name, phone, ad1, ad2);
            }
        }

    }

    /**
     * Opened by updateAddress and dismissed by closeDialog. deleteAddress opens none, so its
     * closeDialog only affects a dialog left over from an update.
     */
    private Dialog dialog;

    private void updateAddress(int addressId,String name, String phone, String ad1, String ad2) {

        dialog = DialogUIUtils.showLoading(this, type == 0 ? "提交中..." : "更新中...", true, true, true, true).show();

        // The request runs on the RxJava IO scheduler and its callbacks run on the Android main
        // thread, where toasts, views and finish can be used.
        WebManager.operate_address(addressId,name, phone, ad1, ad2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperateAddressModel>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OperateAddressModel model) {
                // Success needs a non-null reply with code 1 and non-null data. Any other reply
                // shows the server's message and keeps the screen open.
                if (model !=null && model.getCode()==1 && model.getData()!=null) {

                    Log.d(TAG,"address_id"+model.getData().getAddress_id());
                    String msg;
                    if ( type==0) {//如果是提交数据
                       msg = "创建成功";
                        // AddressDetail is an inner class of OrderDetailModel, so an
                        // OrderDetailModel is created only to construct it.
                        OrderDetailModel orderDetailModel = new OrderDetailModel();
                        address_detail = orderDetailModel.new AddressDetail();
                        address_detail.setId(model.getData().getAddress_id());
                        address_detail.setName(name);
                        address_detail.setTelephone(phone);
                        address_detail.setCity(ad1);
                        address_detail.setAddress(ad2);

                        // Only create mode sets a result here, carrying the new server id. Edit
                        // mode finishes without setting one.
                        Intent intent = new Intent();
                        intent.putExtra("info",address_detail);
                        setResult(RESULT_OK,intent);

                    }else {
                        msg = "更新成功";
                    }

                    ToastUtil.getInstance(AddressActivity.this).showToast(msg);

                    finish();

                }else {
                    ToastUtil.getInstance(AddressActivity.this).showToast(model.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // RxJava does not call onComplete after onError, so the dialog has to be dismissed
                // here as well.
                closeDialog();
                e.printStackTrace();
                // Only a ResultException produces a toast. Other errors are printed and give the
                // user no feedback.
                if (e instanceof ResultException) {

                    ResultException fault = (ResultException) e;

                    ToastUtil.getInstance(AddressActivity.this).showToast(fault.getMsg());
                }
            }

            @Override
            public void onComplete() {

                closeDialog();

            }
        });

    }

    @OnClick(R.id.tv_save_address)
    void delete() {
        // In create mode the bottom button reads "确定" and submits through save. In edit mode it
        // asks for confirmation first.
        if (type == 0) {
            save();
        } else {
            new CustomAlertDialog(this).builder()
                    .setTitle("温馨提示!")
                    .setMsg("您确定要删除此收货地址")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Needs an address that was passed in, since its id names the record
                            // to remove. The cancel button only closes the dialog.
                            if (address_detail!=null){
                                deleteAddress(address_detail.getId());
                            }

                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        }

    }
    /**
     * The null and visibility checks let it be called when no dialog was opened or when it was
     * already dismissed.
     */
    private void closeDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();

        }

    }

    /**
     * On code 1 it shows a toast and finishes without setting a result. Otherwise it shows the
     * server message.
     */
    private void deleteAddress(int addressId) {

        WebManager.delete_address(addressId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                if (model!=null && model.getCode()==1){

                    ToastUtil.getInstance(AddressActivity.this).showTextToast("删除成功");
                    finish();
                }
                else
                {
                    ToastUtil.getInstance(AddressActivity.this).showToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof ResultException) {

                    ResultException fault = (ResultException) e;

                    ToastUtil.getInstance(AddressActivity.this).showToast(fault.getMsg());
                }
            }

            @Override
            public void onComplete() {
                closeDialog();
            }
        });
    }

}
