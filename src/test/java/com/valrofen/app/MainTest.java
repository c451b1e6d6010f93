/*
 * Tests the main screen after logging in as a seeded user: tabs, the IM self profile, double Back
 * to exit, location permission and reporting, the notice flipper, rankings and video calls. Each
 * test starts with main from AppCase, drives the UI through p, and checks the results against the
 * stub server's API and the call kit's recorded lastUserId, lastMediaType and lastParams. Shared
 * static state is restored in finally blocks so that later tests see the defaults. That state is
 * the security manager, the default EventBus registration and the SettingsConfig fields.
 */
package com.valrofen.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.valrofen.app.bean.LocationEvent;
import com.valrofen.app.setting.SettingsConfig;
import com.valrofen.app.ui.MainActivity;
import com.valrofen.app.ui.NoticeActivity;
import com.valrofen.app.ui.PersonListActivity;

import java.math.BigDecimal;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppCase {

    /** Home and Me switch; the IM self info comes from the profile. */
    @Test
    public void tabsAndImProfile() throws Exception {
        main("zhangwei");
        // The expected IM nickname joins department, role and name with hyphens.
        assertEquals("城东派出所-民警-张伟", im("1").getNickName());
        // The expected face URL is the stub server's base URL followed by the seeded avatar path.
        assertEquals(p.server.url() + "profile/avatar/seed-avatar.png", im("1").getFaceUrl());
        assertTrue(shown("rl_sign_in"));
        p.tap("rl_tab_me");
        assertTrue(shown("rl_logout"));
        assertFalse(shown("rl_sign_in"));
        p.tap("rl_tab_home");
        assertTrue(shown("rl_sign_in"));
        assertFalse(shown("rl_logout"));
    }

    /** The first Back toasts, the second within 2 s exits the process. */
    @Test
    public void backTwiceExits() {
        main("zhangwei");
        p.back();
        assertEquals("再按一次退出", p.toast());
        // After the first Back the app is still on MainActivity.
        top(MainActivity.class);
        // The previous manager is kept so that it can be put back in the finally block.
        SecurityManager before = System.getSecurityManager();
        List<Integer> exits = new ArrayList<>();
        // This manager turns System.exit into a recorded status and a SecurityException, so the
        // test JVM keeps running. Its empty checkPermission allows every other operation,
        // including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            p.back();
            fail("no exit");
        } catch (SecurityException e) {
            // Exactly one exit was attempted, and its status was 0.
            assertEquals(List.of(0), exits);
        } finally {
            System.setSecurityManager(before);
        }
    }

    public static class Events {
        int located;

        @Subscribe
        public void on(LocationEvent e) {
            located++;
        }
    }

    /** The hint asks for location; allowed while in use, fixes are kept, posted and sent to the server until Main closes. */
    @Test
    public void locationAskedKeptAndSent() throws Exception {
        main("zhangwei");
        assertTrue(shown("tv_location"));
        p.tap("tv_location");
        p.answerPermissions(true);
        assertFalse(shown("tv_location"));
        Events events = new Events();
        // The subscriber is registered only around the single fix, so a count of 1 means one event
        // for that fix. Unregistering in finally keeps it off the shared default bus even when the
        // fix throws.
        EventBus.getDefault().register(events);
        try {
            p.location(30.2741, 120.1551, "城东区人民路88号");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        AMapLocation at = BaseApplication.getInstance().location;
        assertEquals(30.2741, at.getLatitude(), 1e-9);
        assertEquals(120.1551, at.getLongitude(), 1e-9);
        assertEquals("城东区人民路88号", at.getAddress());
        assertEquals(1, events.located);
        // The profile read back from the server shows the coordinates the app sent.
        JSONObject me = profile("zhangwei").getJSONObject("data");
        assertEquals(120.1551, me.getDoubleValue("longitude"), 1e-9);
        assertEquals(30.2741, me.getDoubleValue("latitude"), 1e-9);
        p.tap("rl_tab_me");
        p.tap("rl_logout");
        p.tap("btn_positive");
        // This fix arrives after logout has closed Main, and the stored location must keep its
        // earlier latitude.
        p.location(31, 121, null);
        assertEquals(30.2741, BaseApplication.getInstance().location.getLatitude(), 1e-9);
    }

    /** The first fix is sent, then only every 4th after the last one sent. */
    @Test
    public void everyFourthFixIsSent() throws Exception {
        main("zhangwei");
        p.tap("tv_location");
        p.answerPermissions(true);
        // Gives, for fix i, the number of the last fix sent, which is the expected server
        // longitude offset. Fix 1 is sent; fixes 2 to 4 leave it at 1; fix 5 is the fourth after 1
        // and is sent; fixes 6 to 8 keep 5; fix 9 is sent. For example, fix 3 expects longitude
        // 120.01.
        double[] sent = {1, 1, 1, 1, 5, 5, 5, 5, 9};
        for (int i = 1; i <= sent.length; i++) {
            p.location(30 + i / 100.0, 120 + i / 100.0, null);
            // Every fix is kept locally, whether or not it was sent.
            assertEquals(30 + i / 100.0, BaseApplication.getInstance().location.getLatitude(), 1e-9);
            assertEquals("fix " + i, 120 + sent[i - 1] / 100.0, profile("zhangwei").getJSONObject("data").getDoubleValue("longitude"), 1e-9);
        }
    }

    /** The server's first 5 notices, each three times, scroll; tapping one opens it with its HTML. */
    @Test
    public void noticesScrollAndOpen() throws Exception {
        main("zhangwei");
        // The expected titles are fetched from the stub server with the same type and page
        // parameters.
        JSONArray rows = api("zhangwei", "GET", "system/notice/list?noticeType=2&pageSize=5&pageNum=1", null).getJSONArray("rows");
        ViewFlipper up = v("up_view");
        // 15 children are the 5 notices three times over, and child i shows notice i % 5, e.g.
        // child 7 shows notice 2.
        assertEquals(15, up.getChildCount());
        for (int i = 0; i < 15; i++) {
            TextView t = up.getChildAt(i).findViewById(R.id.tv_msg);
            assertEquals(rows.getJSONObject(i % 5).getString("noticeTitle"), t.getText().toString());
        }
        // The title is read before tapping so that the opened notice can be matched to its row.
        String title = text("tv_msg");
        p.tap("tv_msg");
        top(NoticeActivity.class);
        assertEquals(title, text("tv_title"));
        // Finds the notice's HTML by matching its title among the fetched rows.
        String html = rows.stream().map(o -> (JSONObject) o).filter(o -> title.equals(o.getString("noticeTitle")))
                .findFirst().get().getString("noticeContent");
        // The WebView shadow records the data from the last loadDataWithBaseURL call.
        assertEquals(html, shadowOf((WebView) v("webview")).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Resolves the id by resource name at runtime and searches only inside the user's own card.
     */
    View card(String id) {
        return ((View) v("user_view")).findViewById(p.app.getResources().getIdentifier(id, "id", p.app.getPackageName()));
    }

    /**
     * Works only for positions that currently have a laid-out holder, because
     * findViewHolderForAdapterPosition returns null otherwise.
     */
    View row(int i, int id) {
        return ((RecyclerView) v("rlList")).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** The type's ranking from the server with the user's own card; the other type has no card for them. */
    @Test
    public void rankings() throws Exception {
        main("zhangwei");
        p.tap("iv_person_02");
        top(PersonListActivity.class);
        assertEquals("明星民警", text("tv_title"));
        // userType 02 is the ranking behind iv_person_02.
        JSONObject data = api("zhangwei", "GET", "system/work/score/list?userType=02", null).getJSONObject("data");
        JSONArray rank = data.getJSONArray("rank");
        assertEquals(rank.size(), rows("rlList"));
        for (int i = 0; i < rank.size(); i++) {
            assertEquals(rank.getJSONObject(i).getString("nickName"), ((TextView) row(i, R.id.tv_name)).getText().toString());
        }
        JSONObject me = data.getJSONObject("user");
        assertEquals("张伟", ((TextView) card("tv_name")).getText().toString());
        // The score is shown with two decimals, e.g. "88.5" is shown as "积分：88.50".
        assertEquals("积分：" + new BigDecimal(me.getString("score")).setScale(2), ((TextView) card("tv_score")).getText().toString());
        p.back();
        p.tap("iv_person_03");
        assertEquals("明星辅警", text("tv_title"));
        assertEquals(api("zhangwei", "GET", "system/work/score/list?userType=03", null).getJSONObject("data").getJSONArray("rank").size(), rows("rlList"));
        // This user has no card in the type 03 ranking.
        assertFalse(shown("user_view"));
    }

    /** Medals for ranks 1-3, numbers below, on rows and card; a type with nobody shows the empty view and no card. */
    @Test
    public void rankingMedalsNumbersAndEmpty() throws Exception {
        // Copies the user at index 2 twice as users 6 and 7, with scores 206 and 207. Then it
        // moves every type 03 user to type 01, so the type 03 ranking is empty.
        seed(s -> {
            JSONArray users = s.getJSONArray("users");
            for (int i = 6; i <= 7; i++) {
                JSONObject u = (JSONObject) users.getJSONObject(2).clone();
                u.put("userId", i);
                u.put("userName", "u" + i);
                u.put("score", 200 + i);
                users.add(u);
            }
            users.stream().map(o -> (JSONObject) o).filter(u -> "03".equals(u.getString("userType"))).forEach(u -> u.put("userType", "01"));
        });
        main("zhangwei");
        p.tap("iv_person_02");
        // After seeding, the type 02 ranking has five rows.
        assertEquals(5, rows("rlList"));
        int[] medals = {R.drawable.common_rank_one_icon, R.drawable.common_rank_two_icon, R.drawable.common_rank_three_icon};
        for (int i = 0; i < 5; i++) {
            View medal = row(i, R.id.iv_num), number = row(i, R.id.tv_num);
            // The first three rows show only the medal, and the rest show only the number.
            assertEquals(i < 3, medal.getVisibility() == View.VISIBLE);
            assertEquals(i >= 3, number.getVisibility() == View.VISIBLE);
            if (i < 3) {
                assertTrue(looksLike(((android.widget.ImageView) medal).getDrawable(), medals[i]));
            } else {
                // The number is the 1-based rank, e.g. row index 3 shows "4".
                assertEquals("" + (i + 1), ((TextView) number).getText().toString());
            }
        }
        // The user's own card is in fourth place, so it shows the number and hides the medal.
        assertEquals(View.GONE, card("iv_num").getVisibility());
        assertEquals("4", ((TextView) card("tv_num")).getText().toString());
        p.back();
        p.tap("iv_person_03");
        // The empty-list text shows for the type that now has nobody.
        assertTrue(shown("暂无数据"));
        assertFalse(shown("user_view"));
    }

    /** The server's users to pick from; yourself is refused, another gets a plain video call. */
    @Test
    public void videoCall() throws Exception {
        main("zhangwei");
        p.tap("rl_video_call");
        p.answerPermissions(true);
        // The picker lists exactly the users from the server's video list.
        assertEquals(api("zhangwei", "GET", "system/user/profile/video/list", null).getJSONArray("data").size(), rows("rvUserList"));
        p.tap("张伟");
        assertEquals(p.app.getString(R.string.app_toast_not_call_myself), p.toast());
        // Refusing a call to oneself records no callee.
        assertNull(TUICallKit.lastUserId);
        p.tap("rl_video_call");
        p.tap("王强");
        assertEquals("3", TUICallKit.lastUserId);
        assertEquals(TUICallDefine.MediaType.Video, TUICallKit.lastMediaType);
        // With default settings the call carries no CallParams.
        assertNull(TUICallKit.lastParams);
    }

    /** Call settings away from their defaults travel as CallParams. */
    @Test
    public void callCarriesChangedSettings() throws Exception {
        // The static settings are changed before Main starts and restored in finally to 30 and
        // empty strings, so other tests see the defaults. The assertions below read the already
        // captured lastParams.
        SettingsConfig.callTimeOut = 45;
        SettingsConfig.userData = "d";
        SettingsConfig.offlineParams = "{}";
        SettingsConfig.strRoomId = "r9";
        try {
            main("zhangwei");
            p.tap("rl_video_call");
            p.answerPermissions(true);
            p.tap("李娜");
        } finally {
            SettingsConfig.callTimeOut = 30;
            SettingsConfig.userData = SettingsConfig.offlineParams = SettingsConfig.strRoomId = "";
        }
        TUICallDefine.CallParams params = TUICallKit.lastParams;
        assertEquals("2", TUICallKit.lastUserId);
        assertEquals(45, params.timeout);
        assertEquals("d", params.userData);
        // Offline params of "{}" are enough for push info to be attached.
        assertNotNull(params.offlinePushInfo);
        assertEquals("r9", params.roomId.strRoomId);
    }
}
