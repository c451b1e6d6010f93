/*
 * Tests the Me tab: me logs in through main and then switches to the tab. The tests cover the
 * profile header, the default head, changing the avatar, paged call record lists with a retry
 * after a failed page, call status icons, the privacy link, write-off and logout. Expected values
 * come from the stub server's API, the local stub files under stubs/profile, and the app's static
 * session state.
 */
package com.valrofen.app;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valrofen.app.ui.LoginActivity;
import com.valrofen.app.ui.MainActivity;
import com.valrofen.app.util.MMKVUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import static org.junit.Assert.*;

public class MeTest extends AppCase {

    void me(String user) {
        main(user);
        p.tap("rl_tab_me");
    }

    /** Name, department with 民警, and the server's avatar. */
    @Test
    public void profile() throws Exception {
        me("zhangwei");
        JSONObject profile = profile("zhangwei"), data = profile.getJSONObject("data");
        assertEquals(data.getString("nickName"), text("tv_name"));
        // The department line joins the department name and the role group with four spaces.
        assertEquals(data.getJSONObject("dept").getString("deptName") + "    " + profile.getString("roleGroup"), text("tv_department"));
        // Dropping the first eight characters, "/profile", maps the server avatar path onto the
        // local stubs/profile directory.
        byte[] png = Files.readAllBytes(Paths.get("stubs/profile", data.getString("avatar").substring(8)));
        assertTrue(looksLike(image("iv_head"), new BitmapDrawable(p.app.getResources(), BitmapFactory.decodeByteArray(png, 0, png.length))));
        // Guards against a match that would pass just as well with the default head.
        assertFalse(looksLike(image("iv_head"), R.drawable.icon_head_default_3));
    }

    /** Without an avatar the default head shows, and the department still has the user type. */
    @Test
    public void defaultHead() {
        me("lina");
        assertEquals("李娜", text("tv_name"));
        assertEquals("城东派出所    辅警", text("tv_department"));
        assertTrue(looksLike(image("iv_head"), R.drawable.icon_head_default_3));
    }

    /** The picked photo, compressed, becomes the avatar on the server, the head and the IM face. */
    @Test
    public void changeAvatar() throws Exception {
        me("zhangwei");
        File blue = photo("blue.jpg", Color.BLUE);
        // The expected avatar is the first of the two files handed to p.pick.
        p.pick(blue, photo("green.jpg", Color.GREEN));
        p.tap("iv_head");
        choose(1);
        top(MainActivity.class);
        String avatar = profile("zhangwei").getJSONObject("data").getString("avatar");
        assertTrue(avatar.startsWith("/profile/avatar/2"));
        assertTrue(looksLike(served(avatar), drawable(blue)));
        assertTrue(looksLike(image("iv_head"), drawable(blue)));
        // The IM face URL is the server base URL plus the avatar path without its leading slash.
        assertEquals(p.server.url() + avatar.substring(1), im("1").getFaceUrl());
    }

    /** Placed calls by 10, received by 20, each until the server total, a page that failed to load asked again; refresh goes back to the first page. */
    @Test
    public void callRecordPages() throws Exception {
        me("zhangwei");
        // Each entry holds the tab id, the endpoint segment, the page size, the field holding the
        // other party's name and the activity class name.
        String[][] lists = {{"rl_call_1", "mycall", "10", "calledUserName", "MyCallListActivity"},
                {"rl_call_2", "callMe", "20", "callUserName", "CallMeListActivity"}};
        for (String[] l : lists) {
            p.tap(l[0]);
            assertEquals(l[4], p.top().getClass().getSimpleName());
            int size = Integer.parseInt(l[2]);
            JSONObject page = api("zhangwei", "GET", "call/connect/" + l[1] + "/list?pageNum=1&pageSize=" + size, null);
            JSONObject first = page.getJSONArray("rows").getJSONObject(0);
            assertEquals(first.getString(l[3]), text("tv_name"));
            assertEquals(first.getString("connectTime"), text("tv_time"));
            assertEquals(size, rows("rlList"));
            // The total must exceed one page so that paging is exercised.
            assertTrue(page.getIntValue("total") > size);
            // With the server unreachable, loading more still reports more to come and the list
            // stays at one page. After the stub server is restored, loading again reaches the
            // server total, and a further attempt reports nothing more.
            offline();
            assertTrue(more());
            assertEquals(size, rows("rlList"));
            useServer(p.server.url());
            assertTrue(more());
            assertEquals(page.getIntValue("total"), rows("rlList"));
            assertFalse(more());
            // Pull-to-refresh drops back to a single page.
            p.swipe("srl_refresh", true);
            assertEquals(size, rows("rlList"));
            p.back();
        }
    }

    /** Status 0-3 each have their icon, any other status shows the icon of 2, in both lists. */
    @Test
    public void callStatusIcons() throws Exception {
        // Call 536 gets status 9, which is outside 0 to 3, to exercise the fallback icon.
        seed(s -> s.getJSONArray("calls").stream().map(o -> (JSONObject) o).filter(c -> c.getIntValue("connectId") == 536)
                .forEach(c -> c.put("callStatus", 9)));
        me("zhangwei");
        int[] icons = {R.drawable.icon_call_status_0, R.drawable.icon_call_status_1, R.drawable.icon_call_status_2, R.drawable.icon_call_status_3};
        for (String[] l : new String[][]{{"rl_call_1", "mycall"}, {"rl_call_2", "callMe"}}) {
            p.tap(l[0]);
            JSONArray calls = api("zhangwei", "GET", "call/connect/" + l[1] + "/list?pageNum=1&pageSize=10", null).getJSONArray("rows");
            RecyclerView list = v("rlList");
            // Creates and binds a holder for every position directly, so rows beyond the screen
            // are checked too.
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            boolean other = false;
            for (int i = 0; i < calls.size(); i++) {
                RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                int status = calls.getJSONObject(i).getIntValue("callStatus");
                other |= status > 3;
                // Any status above 3 maps to index 2, e.g. status 9 expects icon_call_status_2.
                // Drawables loaded from the same resource share a constant state, so assertSame
                // compares the icons.
                assertSame(p.app.getDrawable(icons[status > 3 ? 2 : status]).getConstantState(),
                        h.itemView.findViewById(R.id.iv_status).getBackground().getConstantState());
            }
            // The seeded status 9 call must appear on the first page of each list.
            assertTrue(other);
            p.back();
        }
    }

    /** The privacy policy opens in a browser. */
    @Test
    public void privacyPage() {
        me("zhangwei");
        p.tap("rl_policy");
        // p.external holds the intents sent outside the app, and the first one is the browser
        // request.
        Intent view = p.external.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("/profile/隐私策略.html"));
    }

    /** Cancel closes the dialog; confirm toasts and logs out to Login. */
    @Test
    public void writeOff() {
        me("zhangwei");
        p.tap("rl_write_off");
        assertTrue(shown("btn_positive"));
        p.tap("btn_negative");
        assertFalse(shown("btn_positive"));
        top(MainActivity.class);
        p.tap("rl_write_off");
        p.tap("btn_positive");
        assertEquals("申请以提交，账号将在48小时内注销！", p.toast());
        top(LoginActivity.class);
        // Login is the only activity left on the stack.
        assertEquals(1, p.stack.size());
        assertNull(BaseApplication.getInstance().userInfo);
    }

    /** Cancel closes the dialog; confirm clears the session, IM and auto-login, and leaves Login alone on the stack. */
    @Test
    public void logout() throws Exception {
        me("zhangwei");
        p.tap("rl_logout");
        p.tap("btn_negative");
        assertFalse(shown("btn_positive"));
        // Cancelling leaves the IM session logged in as user "1".
        assertEquals("1", TUILogin.getLoginUser());
        p.tap("rl_logout");
        assertTrue(shown("btn_positive"));
        p.tap("btn_positive");
        top(LoginActivity.class);
        assertEquals(1, p.stack.size());
        assertEquals("", BaseApplication.getInstance().TOKEN);
        assertNull(BaseApplication.getInstance().userInfo);
        assertNull(TUILogin.getLoginUser());
        // The default passed here is true, so false means a stored false.
        assertFalse(MMKVUtils.getBoolean("autoLogin", true));
        // A fresh launch stays on Login instead of logging in automatically.
        p.launch();
        top(LoginActivity.class);
    }
}
