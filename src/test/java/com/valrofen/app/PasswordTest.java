package com.valrofen.app;

import android.app.Activity;

import com.valrofen.app.ui.EditPasswordActivity;
import com.valrofen.app.ui.LoginActivity;
import com.valrofen.app.ui.MainActivity;
import com.valrofen.app.ui.ResetPasswordActivity;
import com.valrofen.app.util.MMKVUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PasswordTest extends AppCase {

    void fill(String... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            p.type(idText[i], idText[i + 1]);
        }
        p.tap("rl_submit");
    }

    int code(String user, String password) throws Exception {
        return login(user, password).getInteger("code");
    }

    /** Submits, expects toasts[i] with the screen still open, then types the i-th (id, text) pair of input and submits again. */
    void checksInOrder(String[] toasts, String[] input, Class<? extends Activity> screen) {
        for (int i = 0; i < toasts.length; i++) {
            fill();
            assertEquals(toasts[i], p.toast());
            top(screen);
            if (2 * i < input.length) {
                p.type(input[2 * i], input[2 * i + 1]);
            }
        }
    }

    /** The new password replaces the old one on the server; 重置成功 and back to Login. */
    @Test
    public void resetPassword() throws Exception {
        MMKVUtils.putBoolean("PolicyAgree", true);
        p.launch();
        p.tap("tv_forget");
        top(ResetPasswordActivity.class);
        fill("et_username", "lina", "et_password_2", "abc123", "et_password_3", "abc123");
        assertEquals("重置成功", p.toast());
        top(LoginActivity.class);
        assertEquals(200, code("lina", "abc123"));
        assertEquals(500, code("lina", "123456"));
    }

    /** Empty fields in order, then mismatch, toast before anything is sent; an unknown user gets the server's msg. */
    @Test
    public void resetChecksInOrder() throws Exception {
        MMKVUtils.putBoolean("PolicyAgree", true);
        p.launch();
        p.tap("tv_forget");
        String[] toasts = {"请输入用户名", "请输入新密码", "请输入确认新密码", "两次新密码不一致", "用户不存在"};
        String[] input = {"et_username", "nobody", "et_password_2", "abc123", "et_password_3", "abc124", "et_password_3", "abc123"};
        checksInOrder(toasts, input, ResetPasswordActivity.class);
        assertEquals(200, code("zhangwei", "123456"));
    }

    /** The server takes the new password; 修改成功, the stored password is forgotten, back to Main. */
    @Test
    public void changePassword() throws Exception {
        main("zhangwei");
        p.tap("rl_tab_me");
        p.tap("rl_edit_pass");
        fill("et_password_1", "123456", "et_password_2", "abc123", "et_password_3", "abc123");
        assertEquals("修改成功", p.toast());
        top(MainActivity.class);
        assertEquals("", MMKVUtils.getString("password", ""));
        assertEquals("zhangwei", MMKVUtils.getString("username", ""));
        assertEquals(200, code("zhangwei", "abc123"));
        assertEquals(500, code("zhangwei", "123456"));
    }

    /** Empty fields in order, mismatch, then a wrong old password gets the server's msg; nothing changes. */
    @Test
    public void changeChecksInOrder() throws Exception {
        main("zhangwei");
        p.tap("rl_tab_me");
        p.tap("rl_edit_pass");
        String[] toasts = {"请输入密码", "请输入新密码", "请输入确认新密码", "两次新密码不一致", "修改密码失败，旧密码错误"};
        String[] input = {"et_password_1", "000000", "et_password_2", "abc123", "et_password_3", "abc124", "et_password_3", "abc123"};
        checksInOrder(toasts, input, EditPasswordActivity.class);
        assertEquals("123456", MMKVUtils.getString("password", ""));
        assertEquals(200, code("zhangwei", "123456"));
    }
}
