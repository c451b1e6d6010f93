package com.valrofen.app;

import com.valrofen.launcher.Phone;
import com.valrofen.launcher.PhoneGeocoder;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PhoneGeocoder.class)
public class ProbeTest {
    void run(String n) {
        long t = System.currentTimeMillis();
        Phone p = new Phone();
        p.launch();
        System.out.println(n + " " + p.screen());
        p.tap("confirm");
        p.type("et_user_name", "zhangwei");
        p.type("et_password", "123456");
        p.tap("iv_agree");
        p.tap("tv_login");
        System.out.println(n + " " + p.screen());
        p.tap("rl_tab_me");
        System.out.println(n + " " + p.screen());
        p.tap("rl_video_call".equals("") ? "" : "rl_tab_home");
        p.tap("tv_location");
        System.out.println(n + " " + p.screen());
        System.out.println(n + " took " + (System.currentTimeMillis() - t));
        p.stop();
    }
    @Test public void a() { run("A"); }
    @Test public void b() { run("B"); }
}
