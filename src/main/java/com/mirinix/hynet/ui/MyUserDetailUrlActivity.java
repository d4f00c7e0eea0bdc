/*
 * Edits a company's name, start date, country and list of URLs, then posts them to the server. The
 * activity is prefilled from a CompanyInfo passed as the "data" extra. The URLs live in modelList,
 * which a RecyclerView adapter displays. The add button appends a blank entry and tapping an item
 * removes it. Saving checks the three text fields, builds a JSON body from the fields plus every
 * list entry, and sends it through editUrls. The activity closes when a response arrives. The
 * start date comes from a year-month-day picker that writes into tv_select_time.
 */
package com.mirinix.hynet.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.adapter.UserDetailUrlAdapter;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyUserDetailUrlActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.re_url_recyclerView)
    RecyclerView re_url_recyclerView;
    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.et_country)
    EditText et_country;

    /**
     * The one list behind the adapter; every change to it is followed by
     * urlAdapter.update(modelList) so the list on screen matches what will be sent.
     */
    private List<UserDetailModel2.UrlModel> modelList = new ArrayList<>();
    private UserDetailUrlAdapter urlAdapter;
    /**
     * Null when the activity is started without a "data" extra.
     */
    private UserDetailModel2.CompanyInfo companyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_url);

        ButterKnife.bind(MyUserDetailUrlActivity.this);
        // The cast assumes the extra is a CompanyInfo; any other Serializable would throw
        // ClassCastException here.
        companyInfo = (UserDetailModel2.CompanyInfo) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        title.setText("编辑公司信息");
        // Without a "data" extra, the form and the URL list start blank.
        if (companyInfo != null) {
            et_brand.setText(companyInfo.getAttestation_name());
            tv_select_time.setText(companyInfo.getStart_date());
            et_country.setText(companyInfo.getCompany_country());
            // addAll makes modelList a separate list, so removals leave companyInfo's own list
            // untouched, but the UrlModel objects themselves are shared.
            if (companyInfo.getUrls() != null && companyInfo.getUrls().size() > 0) {
                modelList.addAll(companyInfo.getUrls());
            }
        }
        urlAdapter = new UserDetailUrlAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        re_url_recyclerView.setLayoutManager(linearLayoutManager);
        re_url_recyclerView.setAdapter(urlAdapter);
        urlAdapter.update(modelList);
        urlAdapter.setItemClickListener(new UserDetailUrlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d("devlog", "position====" + position);
                // Removes by adapter position, which must lie within modelList's bounds or
                // remove() throws IndexOutOfBoundsException.
                modelList.remove(position);
                urlAdapter.update(modelList);
            }
        });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_add_url)
    void clickAddUrl() {
        // UrlModel is an inner class, so a throwaway UserDetailModel2 instance is needed to
        // construct it.
        UserDetailModel2 userDetailModel2 = new UserDetailModel2();
        UserDetailModel2.UrlModel urlModel = userDetailModel2.new UrlModel();
        // A new entry starts with an empty URL, an empty id and type 0; link_url is left unset.
        urlModel.setCompany_url("");
        urlModel.setId("");
        urlModel.setType(0);
        modelList.add(urlModel);
        urlAdapter.update(modelList);
    }

    @OnClick(R.id.tv_right_title)
    void tv_right_title() {
        // The fields are checked in order: name, date, country. The first empty one shows a toast
        // and returns, so no request is sent.
        String name = et_brand.getText().toString().trim();
        String startDate = tv_select_time.getText().toString().trim();
        String country = et_country.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(MyUserDetailUrlActivity.this, "请输入公司名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(startDate)) {
            Toast.makeText(MyUserDetailUrlActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(country)) {
            Toast.makeText(MyUserDetailUrlActivity.this, "请输入所属国家", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBody requestBody = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // This local JSON object shadows the companyInfo field inside the try block.
            JSONObject companyInfo = new JSONObject();
            companyInfo.put("attestation_name", name);
            JSONArray jsonArray = new JSONArray();
            // With no entries, "urls" is still sent as an empty array.
            if (modelList.size() > 0) {
                for (UserDetailModel2.UrlModel urlModel : modelList) {
                    JSONObject urlobject = new JSONObject();
                    urlobject.put("type", urlModel.getType());
                    urlobject.put("company_url", urlModel.getCompany_url());
                    // If getLink_url() returns null, org.json's put removes the key, so that entry
                    // goes out without link_url.
                    urlobject.put("link_url", urlModel.getLink_url());
                    jsonArray.put(urlobject);
                }
            }
            companyInfo.put("urls", jsonArray);
            jsonObject.put("company_info", companyInfo);
            // uid, start_date and company_country are placed at the top level, beside company_info
            // rather than inside it, giving a body shaped like
            // {"company_info":{"attestation_name":…,"urls":[…]},"uid":…,"start_date":…,"company_country":…}.
            jsonObject.put("uid", AccountManager.instance().getAccountUid());
            jsonObject.put("start_date",startDate);
            jsonObject.put("company_country",country);
            Log.d("devlog", jsonObject.toString());
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            requestBody = RequestBody.create(JSON, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler, and the callbacks return on the main thread so the
        // toast and finish() can touch the UI.
        WebFactory.getInstance().editUrls(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(MyUserDetailUrlActivity.this).showToast("修改成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.tv_select_time)
    void selectTime() {
        // Hides the keyboard so it does not cover the picker.
        HiddenSoftInputUtil.hideSoftInput(this);
        showTimePicker(1);
    }

    private void showTimePicker(final int type) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range runs from 31 Jan 1968 to 28 Dec 2068.
        startDate.set(1968, Calendar.JANUARY, 31);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2068, Calendar.DECEMBER, 28);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted text placed here is exactly what tv_right_title() later reads and
                // sends as start_date.
                tv_select_time.setText(DateUtil.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否显示标签
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.parseColor("#0ccff2"))
                .setCancelColor(Color.parseColor("#0ccff2"))
                .setDecorView(null)
                .build();
        pvTime.show();
    }

}
