package com.zenvivex.xinfutianshi.home.model;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvivex.xinfutianshi.TestSupport;
import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.home.activity.UpdateActivity;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.utils.HttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest extends TestSupport {
    private UpdateActivity activity;
    private final StringBuilder outcome = new StringBuilder();

    @BeforeClass
    public static void addUser() {
        backend.addUser("13800000001", "abc123");
    }

    @Before
    public void openScreen() {
        System.setProperty(HttpUtils.SERVER_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
    }

    private void login(String password) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mobile", "13800000001");
        param.put("password", password);
        new LoginViewModel(activity.getApplication()).login(param, ParamsBuilder.build().isShowDialog(true))
                .observe(activity, resource -> resource.handler(activity.new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        outcome.append("success ").append(data.getToken());
                    }

                    @Override
                    public void onFailure(String msg) {
                        outcome.append("failure ").append(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        outcome.append("error");
                    }
                }));
    }

    @Test
    public void updateScreenOpensWithItsLayout() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }

    @Test
    public void loginGivesTheTokenWhileTheLoadingDialogShows() {
        login("abc123");
        assertNotNull(ShadowDialog.getLatestDialog());
        waitUntil(() -> outcome.length() > 0);
        assertEquals(32, outcome.toString().replace("success ", "").length());
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverDownIsAnError() throws Exception {
        StubBackend down = StubBackend.start();
        down.stop();
        System.setProperty(HttpUtils.SERVER_PROPERTY, down.url());
        login("abc123");
        waitUntil(() -> outcome.length() > 0);
        assertEquals("error", outcome.toString());
    }
}
