/*
 * Displays one regulatory record that the caller passes in as a Serializable extra named data. It
 * fills a fixed set of labeled text views and a logo. onCreate reads the extra before binding, and
 * initView then copies each field into its view, showing -- where a text value is empty and
 * mapping the numeric status through getStatus. The certificate link opens an image screen with
 * the certificate value, or shows a toast when there is none. Nothing is fetched here, so the
 * screen depends entirely on the extra.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.widget.RoundImageView;

/**
 * 监管详情页面【依赖用户详情页面】
 */

public class SuperviseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.jin_shi_head)
    RoundImageView jin_shi_head;

    @BindView(R.id.et_type)
    TextView et_type;

    @BindView(R.id.tv_supervise_type)
    TextView tv_supervise_type;

    @BindView(R.id.tv_supervise_status)
    TextView tv_supervise_status;

    @BindView(R.id.tv_supervise_have_card)
    TextView tv_supervise_have_card;

    @BindView(R.id.tv_supervise_number)
    TextView tv_supervise_number;

    @BindView(R.id.tv_supervise_name)
    TextView tv_supervise_name;

    @BindView(R.id.tv_supervise_start_time)
    TextView tv_supervise_start_time;

    @BindView(R.id.tv_supervise_end_time)
    TextView tv_supervise_end_time;

    @BindView(R.id.tv_supervise_phone)
    TextView tv_supervise_phone;

    @BindView(R.id.tv_supervise_mail)
    TextView tv_supervise_mail;

    @BindView(R.id.tv_supervise_website)
    TextView tv_supervise_website;

    @BindView(R.id.tv_supervise_address)
    TextView tv_supervise_address;

    @BindView(R.id.tv_supervise_1)
    TextView tv_supervise_1;

    @BindView(R.id.tv_supervise_2)
    TextView tv_supervise_2;


    /**
     * Set once in onCreate from the intent, then read by initView and by the certificate click
     * handler. It must be non-null for initView to run.
     */
    private UserDetailModel2.Regulatory regulatory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_detail);
        // Read before initView, which dereferences it right away. A missing extra gives null here.
        regulatory = (UserDetailModel2.Regulatory) getIntent().getSerializableExtra("data");
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    private void initView() {
        //顶部title
        title.setText(regulatory.getAgency_name()+"·监管信息");
        tv_right_title.setVisibility(View.INVISIBLE);

        // Glide loads the logo asynchronously and falls back to the default head image when the
        // load fails.
        Glide
                .with(this)
                .load(regulatory.getLogo_url())
                .error(R.drawable.default_head)
                .into(jin_shi_head);
        // Each text field shows -- when its value is null or empty, since TextUtils.isEmpty covers
        // both cases. The agency name fills both et_type and tv_supervise_name.
        et_type.setText(TextUtils.isEmpty(regulatory.getAgency_name()) ? "--" : regulatory.getAgency_name());
        tv_supervise_type.setText(TextUtils.isEmpty(regulatory.getLicense_type()) ? "--" : regulatory.getLicense_type());
        // Status is an int, so it goes through getStatus instead of the empty check.
        tv_supervise_status.setText(getStatus(regulatory.getStatus()));
        tv_supervise_have_card.setText(TextUtils.isEmpty(regulatory.getInstitution()) ? "--" : regulatory.getInstitution());
        tv_supervise_number.setText(TextUtils.isEmpty(regulatory.getSupervision_number()) ? "--" : regulatory.getSupervision_number());
        tv_supervise_name.setText(TextUtils.isEmpty(regulatory.getAgency_name()) ? "--" : regulatory.getAgency_name());
        tv_supervise_start_time.setText(TextUtils.isEmpty(regulatory.getStart_time()) ? "--" : regulatory.getStart_time());
        tv_supervise_end_time.setText(TextUtils.isEmpty(regulatory.getEnd_time()) ? "--" : regulatory.getEnd_time());
        tv_supervise_phone.setText(TextUtils.isEmpty(regulatory.getInstitution_phone()) ? "--" : regulatory.getInstitution_phone());
        tv_supervise_mail.setText(TextUtils.isEmpty(regulatory.getInstitution_email()) ? "--" : regulatory.getInstitution_email());
        tv_supervise_website.setText(TextUtils.isEmpty(regulatory.getInstitution_url()) ? "--" : regulatory.getInstitution_url());
        tv_supervise_address.setText(!TextUtils.isEmpty(regulatory.getInstitution_address()) ? regulatory.getInstitution_address() : "--");
        // Joins license type and agency name with a fixed suffix to form the heading text.
        tv_supervise_1.setText(regulatory.getLicense_type()+regulatory.getAgency_name()+"信息表");

        tv_supervise_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The certificate value is checked at tap time. A non-empty value is passed as
                // data2 to MyUserDetailImageActivity, and otherwise only a short toast appears.
                if (!TextUtils.isEmpty(regulatory.getCertificate())){
                    Intent intent = new Intent(SuperviseDetailActivity.this, MyUserDetailImageActivity.class);
                    intent.putExtra("data2", regulatory.getCertificate());
                    startActivity(intent);
                } else {
                    Toast.makeText(SuperviseDetailActivity.this, "没有证明文件哦",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Maps status codes 1 to 7 to fixed labels. Codes 0, negatives and anything above 7 keep the
     * default --, so 3 returns 可担保 and 9 returns --.
     */
    private String getStatus(int status) {
        String statusStr = "--";
        switch (status) {
            case 1:
                statusStr = "监管中";
                break;
            case 2:
                statusStr = "书面认证";
                break;
            case 3:
                statusStr = "可担保";
                break;
            case 4:
                statusStr = "旗舰店";
                break;
            case 5:
                statusStr = "超限经营";
                break;
            case 6:
                statusStr = "离岸监管";
                break;
            case 7:
                statusStr = "疑似套牌";
                break;
        }
        return statusStr;
    }
}
