/*
 * Drives the start and login screens through the AppCase harness: the privacy prompt until it is
 * agreed, the login checks in their order, a good login and what it stores, and the remembered
 * login on the next launch. A login's effects are checked against the server by calling its
 * profile endpoint with the stored token. The IM login user and SettingsConfig are read back too.
 * One case puts a local HttpServer in place of the API to count how often a login is sent.
 */
package com.valrofen.app;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valrofen.app.setting.SettingsConfig;
import com.valrofen.app.ui.LoginActivity;
import com.valrofen.app.ui.MainActivity;
import com.valrofen.app.ui.StartActivity;
import com.valrofen.app.util.GenerateTestUserSig;
import com.valrofen.app.util.MMKVUtils;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import static org.junit.Assert.*;

public class StartLoginTest extends AppCase {

    /** The prompt until agreed; agreeing stores PolicyAgree and opens Login; later launches skip it. */
    @Test
    public void privacyPromptUntilAgreed() throws Exception {
        p.launch();
        // Cancelling keeps StartActivity, closes the prompt and stores no agreement; the next
        // launch shows the prompt again.
        p.tap("cancel");
        top(StartActivity.class);
        assertFalse(shown("confirm"));
        assertFalse(MMKVUtils.getBoolean("PolicyAgree", false));
        p.launch();
        p.tap("confirm");
        top(LoginActivity.class);
        assertTrue(MMKVUtils.getBoolean("PolicyAgree", false));
        // Agreeing finishes StartActivity, leaving Login alone on the stack.
        assertEquals(1, p.stack.size());
        p.launch();
        top(LoginActivity.class);
    }

    /** Good input logs in on the server and in IM, keeps the profile, opens Main; the agreement link opens a browser. */
    @Test
    public void login() throws Exception {
        p.launch();
        p.tap("confirm");
        p.tap("tvAgreement");
        // p.external collects intents sent outside the app; the agreement link is the first.
        Intent view = p.external.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("隐私策略.html"));
        p.type("et_user_name", "zhangwei");
        p.type("et_password", "123456");
        p.tap("iv_agree");
        p.tap("tv_login");
        top(MainActivity.class);
        assertEquals(1, p.stack.size());
        BaseApplication app = BaseApplication.getInstance();
        // The stored token must be accepted by the server's profile endpoint.
        JSONObject profile = call(app.TOKEN, "GET", "system/user/profile", null);
        assertEquals(200, (int) profile.getInteger("code"));
        assertEquals(1, (int) profile.getJSONObject("data").getInteger("userId"));
        assertEquals("zhangwei", app.userInfo.getString("userName"));
        assertEquals((int) profile.getInteger("sdkAppId"), GenerateTestUserSig.SDKAPPID);
        assertEquals(profile.getString("userSig"), GenerateTestUserSig.USERSIG);
        // The IM login uses the userId from the profile, 1 for zhangwei.
        assertEquals("1", TUILogin.getLoginUser());
        assertEquals("1", SettingsConfig.userId);
        assertEquals("张伟", SettingsConfig.userName);
        assertTrue(MMKVUtils.getString("USER", "").contains(profile.getString("userSig")));
        // Without ll_remember neither auto-login nor the password is stored.
        assertFalse(MMKVUtils.getBoolean("autoLogin", true));
        assertEquals("", MMKVUtils.getString("password", ""));
    }

    /** Each missing input toasts in order, nothing is sent until all are there; a wrong password shows the server's msg. */
    @Test
    public void loginChecksInOrder() {
        MMKVUtils.putBoolean("PolicyAgree", true);
        p.launch();
        // The checks run in order: user name, password, agreement, then the server's msg; each
        // toast comes before anything is sent.
        p.tap("tv_login");
        assertEquals("请输入用户名", p.toast());
        p.type("et_user_name", "zhangwei");
        p.tap("tv_login");
        assertEquals("请输入密码", p.toast());
        p.type("et_password", "654321");
        p.tap("tv_login");
        assertEquals("请阅读并同意隐私政策", p.toast());
        p.tap("iv_agree");
        p.tap("tv_login");
        assertEquals("用户不存在/密码错误", p.toast());
        top(LoginActivity.class);
        // A refused login leaves no token.
        assertNull(BaseApplication.getInstance().TOKEN);
    }

    /** An answer that is not a JSON object (a proxy's error page) is read once: the login goes out once. */
    @Test
    public void plainAnswerIsNotSentAgain() throws Exception {
        // Binds to an ephemeral loopback port and answers every path with a 502 HTML page,
        // counting each request.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger logins = new AtomicInteger();
        proxy.createContext("/", ex -> {
            logins.incrementAndGet();
            byte[] page = "<html>502 Bad Gateway</html>".getBytes();
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        proxy.start();
        try {
            MMKVUtils.putBoolean("PolicyAgree", true);
            p.launch();
            // Switched after launch, so only the login goes to the proxy.
            useServer("http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
            p.type("et_user_name", "zhangwei");
            p.type("et_password", "123456");
            p.tap("iv_agree");
            p.tap("tv_login");
            top(LoginActivity.class);
            // Exactly one request reached the proxy, so the login was not sent again.
            assertEquals(1, logins.get());
        } finally {
            proxy.stop(0);
        }
    }

    /** 记住密码 keeps name and password and logs in by itself on the next start. */
    @Test
    public void rememberedLoginStartsMain() throws Exception {
        MMKVUtils.putBoolean("PolicyAgree", true);
        p.launch();
        p.type("et_user_name", "lina");
        p.type("et_password", "123456");
        // ll_remember turns on keeping the name and password.
        p.tap("ll_remember");
        p.tap("iv_agree");
        p.tap("tv_login");
        top(MainActivity.class);
        assertEquals("lina", MMKVUtils.getString("username", ""));
        assertEquals("123456", MMKVUtils.getString("password", ""));
        // Dropping the token makes the next launch log in again from the stored credentials;
        // lina's IM user is "2" and the new token must work.
        BaseApplication.getInstance().TOKEN = null;
        p.launch();
        top(MainActivity.class);
        assertEquals("2", TUILogin.getLoginUser());
        assertEquals(200, (int) call(BaseApplication.getInstance().TOKEN, "GET", "system/user/profile", null).getInteger("code"));
    }
}
