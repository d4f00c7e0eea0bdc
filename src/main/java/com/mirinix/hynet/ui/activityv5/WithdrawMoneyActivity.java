/*
 * Shows a deposit and withdrawal screen that loads two lists of payment methods for the account
 * given by the "id" extra and lets the user open each one. onCreate reads the extras, binds the
 * views and prepares the arrow animations, and onResume then reloads both lists through request().
 * request() merges the type "2" and type "1" calls and sends each non-empty response to
 * openDetail, which fills the withdraw or save container with one row per method. The "isEdit"
 * extra sets how the screen behaves: when false, the section headers expand and collapse their
 * lists and rows open a detail screen; when true, the lists stay visible and every tap opens an
 * editing screen. The open or closed state of each section is kept in its arrow view's tag.
 */
package com.mirinix.hynet.ui.activityv5;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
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

import java.util.ArrayList;

public class WithdrawMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.ll_save_money)
    LinearLayout ll_save_money;
    @BindView(R.id.ll_withdraw_money)
    LinearLayout ll_withdraw_money;
    @BindView(R.id.rl_save_money)
    RelativeLayout rl_save_money;
    @BindView(R.id.rl_withdraw_money)
    RelativeLayout rl_withdraw_money;
    @BindView(R.id.img_withdraw_up_down)
    ImageView imge_withdraw_up_down;
    @BindView(R.id.img_save_up_down)
    ImageView img_save_up_down;

    @BindView(R.id.tv_line1)
    TextView tv_line1;

    @BindView(R.id.tv_line2)
    TextView tv_line2;


    /**
     * The "One" animators rotate the save arrow and the "Two" animators rotate the withdraw arrow;
     * the suffix 1 opens a section (0 to 180 degrees) and 2 closes it (180 to 0).
     */
    private ObjectAnimator animationArrowDownOne1;
    private ObjectAnimator animationArrowDownOne2;
    private ObjectAnimator animationArrowDownTwo1;
    private ObjectAnimator animationArrowDownTwo2;

    /**
     * Account id from the intent, 0 when the extra is absent; it is sent with both list requests
     * and passed on as "uid" to the telegraphic transfer screen.
     */
    private int id;
    private boolean isEdit = false;
    /**
     * Held so onPause can cancel the merged request; it is replaced on each subscribe.
     */
    private Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initView, because initView uses the bound views.
        id = getIntent().getIntExtra("id",0);
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the lists are fetched again when the user returns from a screen
        // this one opened.
        request();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing stops onNext and onError from touching the views after the screen is paused;
        // onResume then starts a fresh request.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    private void initView() {
        tv_title.setText("出入金");
        tv_right_title.setVisibility(View.GONE);
        // The tags must hold a Boolean before any click, because OnClick unboxes getTag() and a
        // null tag would throw NullPointerException; false means collapsed.
        imge_withdraw_up_down.setTag(false);
        img_save_up_down.setTag(false);
        // In view mode both lists start hidden until their header is tapped; in edit mode they
        // stay visible and the arrows become right-pointing icons.
        if(!isEdit){
            ll_save_money.setVisibility(View.GONE);
            ll_withdraw_money.setVisibility(View.GONE);
        }else{
            img_save_up_down.setBackgroundResource(R.drawable.arrow_right);
            imge_withdraw_up_down.setBackgroundResource(R.drawable.arrow_right);
        }
        animationArrowDownOne1 = ObjectAnimator.ofFloat(img_save_up_down, "rotation", 0,180);
        animationArrowDownOne1.setDuration(300);
        animationArrowDownOne2 = ObjectAnimator.ofFloat(img_save_up_down, "rotation", 180,0);
        animationArrowDownOne2.setDuration(300);
        animationArrowDownTwo1 = ObjectAnimator.ofFloat(imge_withdraw_up_down, "rotation", 0,180);
        animationArrowDownTwo1.setDuration(300);
        animationArrowDownTwo2 = ObjectAnimator.ofFloat(imge_withdraw_up_down, "rotation", 180,0);
        animationArrowDownTwo2.setDuration(300);
    }

    private void request() {
        // Both containers are cleared first so a reload never shows rows from an earlier fetch
        // next to the new ones.
        ll_withdraw_money.removeAllViews();
        ll_save_money.removeAllViews();
        // merge subscribes to both calls at once and passes on each response as it arrives, in
        // either order; an error from either call ends the whole stream and shows one toast.
        Observable.merge(WebFactory.getInstance().getPayType("2",id),WebFactory.getInstance().getPayType("1",id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WithdrawModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable = d;
                        }

                        @Override
                        public void onNext(WithdrawModel withdrawModel) {
                            // A null or empty response leaves its container empty.
                            if(withdrawModel.getData()!=null &&withdrawModel.getData().size()>0){
                                // type "2" goes to the withdraw list, anything else to the save list
                                if("2".equals(withdrawModel.getData().get(0).getType())){
                                    openDetail(ll_withdraw_money,withdrawModel.getData());
                                }else{
                                    openDetail(ll_save_money,withdrawModel.getData());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.getInstance(WithdrawMoneyActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    @OnClick({R.id.rl_save_money,R.id.rl_withdraw_money,R.id.rl_telegraphic_transfer})
    public void OnClick(View view){
        // In view mode the rl_save_money and rl_withdraw_money branches toggle on the arrow tag:
        // for example tag false starts the 0 to 180 rotation, sets the tag to true and shows the
        // divider and the list. In edit mode they open an add screen with id -1 and type "1"
        // (save) or "2" (withdraw).
        switch (view.getId()){
            case R.id.rl_save_money:
                if(!isEdit) {
                    if (!(boolean) img_save_up_down.getTag()) {
                        animationArrowDownOne1.start();
                        img_save_up_down.setTag(true);
                        tv_line1.setVisibility(View.VISIBLE);
                        ll_save_money.setVisibility(View.VISIBLE);
                    } else {
                        animationArrowDownOne2.start();
                        img_save_up_down.setTag(false);
                        tv_line1.setVisibility(View.GONE);
                        ll_save_money.setVisibility(View.GONE);
                    }
                }else{
                    Intent intent = new Intent(this, MyUserDetailMoneyOutInActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("id", -1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_withdraw_money:
                if(!isEdit){
                    if (!(boolean) imge_withdraw_up_down.getTag()) {
                        animationArrowDownTwo1.start();
                        imge_withdraw_up_down.setTag(true);
                        tv_line2.setVisibility(View.VISIBLE);
                        ll_withdraw_money.setVisibility(View.VISIBLE);
                    } else {
                        animationArrowDownTwo2.start();
                        imge_withdraw_up_down.setTag(false);
                        tv_line2.setVisibility(View.GONE);
                        ll_withdraw_money.setVisibility(View.GONE);
                    }
                }else{
                    Intent intent = new Intent(this, MyUserDetailMoneyOutInActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", -1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_telegraphic_transfer:
                if(!isEdit){
                    Intent intent = new Intent(this, TelegraphicTransferActivity.class);
                    intent.putExtra("uid",this.id);
                    startActivity(intent);
                }else{
                    // In edit mode no account id is passed, unlike the view-mode branch.
                    startActivity(new Intent(this, MyUserDetailTelegraphyActivity.class));
                }
                break;

        }
    }

    /**
     * A null or empty list hides the container and returns without clearing it. Otherwise old rows
     * are removed and one item_withdraw_way row is added per entry, in list order.
     */
    public void openDetail(final LinearLayout linearLayout, ArrayList<WithdrawModel.WayDetail> list) {
        if(list == null || list.isEmpty() || list.size() <=0){
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.removeAllViews();
        for(int i =0; i<list.size();i++){
            final WithdrawModel.WayDetail wayDetail = list.get(i);
            View view = LinearLayout.inflate(linearLayout.getContext(), R.layout.item_withdraw_way, null);
            RelativeLayout rl_arrow = view.findViewById(R.id.rl_arrow);
            TextView tv_pay_type = view.findViewById(R.id.tv_pay_type);
            tv_pay_type.setText(wayDetail.getPaytype());
            // Only the arrow area of each row reacts to taps. The listener keeps its own final
            // wayDetail, so each row opens the entry it was built for.
            rl_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isEdit){
                        Intent intent = new Intent(WithdrawMoneyActivity.this,PayWayDetailActivity.class);
                        intent.putExtra("paywayDetail",wayDetail);
                        startActivity(intent);
                    }else {
                        // Unlike the header add buttons, this passes the entry's own type and id,
                        // so the screen that opens edits that method.
                        Intent intent = new Intent(WithdrawMoneyActivity.this,MyUserDetailMoneyOutInActivity.class);
                        intent.putExtra("type",wayDetail.getType());
                        intent.putExtra("id",wayDetail.getId());
                        startActivity(intent);
                    }


                }
            });
            linearLayout.addView(view);
        }
    }

    @OnClick(R.id.fl_back)
    void close(){
        // Closes only this screen.
        finish();
    }


}
