/*
 * Shows an event detail screen with a header image and four tabs, each of which reveals one
 * content pane. onCreate inflates the layout, binds the annotated fields and then runs initView.
 * initView loads the header image, widens the four tile layouts to a width derived from the
 * screen, and attaches one adapter to each of the two lists. Each tab handler colors its own label
 * with the main color and the other three with the secondary color, shows its pane and hides the
 * other three. The second and fourth tabs also refill their list with ten placeholder integers on
 * every click.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.adapter.MeetingAdapter;
import com.mirinix.hynet.ui.adapter.MeetingContentAdapter;
import com.mirinix.hynet.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class EventPageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_des_content)
    TextView tv_des_content;
    @BindView(R.id.re_RecyclerView)
    RecyclerView re_RecyclerView;
    @BindView(R.id.re_person)
    RelativeLayout re_person;
    @BindView(R.id.re_RecyclerView2)
    RecyclerView re_RecyclerView2;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;

    /**
     * Created once in initView and reused by the tab handlers, which call update on them; they
     * stay null until initView has run.
     */
    private MeetingAdapter meetingAdapter;
    private MeetingContentAdapter contentAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_page_detail);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout. It also has to precede initView, which reads every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("详情");
        // INVISIBLE rather than GONE hides the right title but keeps its space in the header
        // layout.
        tv_right_title.setVisibility(View.INVISIBLE);
        // If the image fails to load, the share icon drawable is shown instead; dontAnimate skips
        // Glide's crossfade.
        Glide.with(this)
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1541134416915&di=9105c1698ef41ea9310d9656eb46c91e&imgtype=0&src=http%3A%2F%2Fp4.gexing.com%2Fshaitu%2F20130419%2F1914%2F51712721ad1cb.jpg")
                .dontAnimate()
                .error(R.drawable.share_icon)
                .into(img_head);
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(this);
        int width = dm.widthPixels;
        // Subtracts 60 pixels from the screen width, then scales by 165/375 with the
        // multiplication done first, so integer division loses less than one pixel. For a
        // 1080-pixel screen this is (1080 - 60) * 165 / 375 = 168300 / 375 = 448.
        int tileWidth = (width - 20*3)*165/375;
        // Each tile gets the same width; the changed params are set back so the view is laid out
        // again with the new width.
        ViewGroup.LayoutParams params1 = ll_1.getLayoutParams();
        params1.width = tileWidth;
        ll_1.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = ll_2.getLayoutParams();
        params2.width = tileWidth;
        ll_2.setLayoutParams(params2);
        ViewGroup.LayoutParams params3 = ll_3.getLayoutParams();
        params3.width = tileWidth;
        ll_3.setLayoutParams(params3);
        ViewGroup.LayoutParams params4 = ll_4.getLayoutParams();
        params4.width = tileWidth;
        ll_4.setLayoutParams(params4);

        meetingAdapter = new MeetingAdapter(this);
        // The first list is vertical and not reversed; the second list below gets the same
        // defaults through the shorter constructor.
        re_RecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        re_RecyclerView.setNestedScrollingEnabled(true);
        re_RecyclerView.setAdapter(meetingAdapter);

        contentAdapter = new MeetingContentAdapter(this);
        re_RecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        re_RecyclerView2.setNestedScrollingEnabled(true);
        re_RecyclerView2.setAdapter(contentAdapter);
    }


    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    /**
     * Selects the description tab: only tv_des_content stays visible, and no list is refreshed.
     */
    @OnClick(R.id.tv_one)
    void tv_one(){
        tv_one.setTextColor(getResources().getColor(R.color.friends_hynet_main));
        tv_two.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_three.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_four.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_des_content.setVisibility(View.VISIBLE);
        re_RecyclerView.setVisibility(View.GONE);
        re_person.setVisibility(View.GONE);
        re_RecyclerView2.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_two)
    void tv_two(){
        tv_one.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_two.setTextColor(getResources().getColor(R.color.friends_hynet_main));
        tv_three.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_four.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        // Builds a new list of the integers 0 to 9 on every click and hands it to the first list's
        // adapter before that list is made visible.
        List<Integer> list = new ArrayList<>();
        for(int i = 0;i<10;i++){
            list.add(new Integer(i));
        }
        meetingAdapter.update(list);

        tv_des_content.setVisibility(View.GONE);
        re_RecyclerView.setVisibility(View.VISIBLE);
        re_person.setVisibility(View.GONE);
        re_RecyclerView2.setVisibility(View.GONE);
    }

    /**
     * Selects the third tab, which only shows the re_person layout; no data is loaded for it.
     */
    @OnClick(R.id.tv_three)
    void tv_three(){
        tv_one.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_two.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_three.setTextColor(getResources().getColor(R.color.friends_hynet_main));
        tv_four.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_des_content.setVisibility(View.GONE);
        re_RecyclerView.setVisibility(View.GONE);
        re_person.setVisibility(View.VISIBLE);
        re_RecyclerView2.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_four)
    void tv_four(){
        tv_one.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_two.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_three.setTextColor(getResources().getColor(R.color.friends_hynet_text2));
        tv_four.setTextColor(getResources().getColor(R.color.friends_hynet_main));
        tv_des_content.setVisibility(View.GONE);
        re_RecyclerView.setVisibility(View.GONE);
        re_person.setVisibility(View.GONE);
        re_RecyclerView2.setVisibility(View.VISIBLE);
        // Uses the same ten placeholder integers as the second tab and passes them to the second
        // list's adapter after that list is shown.
        List<Integer> list = new ArrayList<>();
        for(int i = 0;i<10;i++){
            list.add(new Integer(i));
        }
        contentAdapter.update(list);
    }

    @OnClick(R.id.tv_now_buy)
    void buy(){
        // Opens TicketActivity without extras; this screen stays on the back stack.
        startActivity(new Intent(this,TicketActivity.class));
    }
}
