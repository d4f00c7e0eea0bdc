package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.NotifyMessageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The personal centre (MainActivity's fifth tab, MyFragment) and its notifications. Its login
 * gate and its expired login are in MainActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    // J47
    @Test
    public void meTabOpensTheAccountsNotifications() {
        Fixtures.signIn();
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click((View) Fixtures.findText(main.getWindow().getDecorView(), "我的").getParent());
        // One user follows the sample user.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_fans_num)).getText().toString());
        // The tab's rows scroll, so the last one, 设置, is laid out on Robolectric's 470dp screen too.
        assertTrue(main.findViewById(R.id.ll_my_setting).getHeight() > 0);

        AppHost.click(main.findViewById(R.id.ll_my_message));
        Activity notices = AppHost.follow(main);
        assertEquals(NotifyMessageActivity.class, notices.getClass());
        View root = notices.getWindow().getDecorView();
        assertNotNull(Fixtures.findText(root, "消息通知"));
        assertNotNull(Fixtures.findText(root, "您的认证资料已通过审核。"));
        assertNotNull(Fixtures.findText(root, "Alice Wang 关注了你。"));
    }

    @Test
    public void anAnswerThatArrivesAfterTheScreenClosedIsDropped() {
        Fixtures.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle();
        ((View) Fixtures.findText(controller.get().getWindow().getDecorView(), "我的").getParent()).performClick();
        // The tab starts and asks for the account's detail; the screen closes before the answer.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        final List<Throwable> crashes = new ArrayList<Throwable>();
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                crashes.add(e);
            }
        });
        try {
            controller.pause().stop().destroy();
            AppHost.settle();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
    }
}
