/*
 * Runs AccountManager and AccountApi against a fresh SdkServer for each test, with
 * AccountApi.SERVER_PROPERTY pointing at it. The tests cover registering and logging in, quick
 * login, resetting a password with a phone code and one-use token, changing a password, an
 * unreachable server, an image stream, payment orders and the input validators. Results are
 * checked through the response objects and, where given, the server's own records, such as sent
 * codes, balances and paid orders.
 */
package com.zz.sdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zz.lib.util.crypto.Encryptor;
import com.zz.sdk.ParamChain;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.ChannelOrderInfo;
import com.zz.sdk.model.ConfirmResponse;
import com.zz.sdk.model.ModifyPasswordResponse;
import com.zz.sdk.protocol.result.LoginResponse;
import com.zz.sdk.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.ServerSocket;

/** The server client's jobs, run against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    /**
     * A new server is started per test, so accounts and codes never leak between tests.
     */
    private SdkServer server;
    private Context ctx;
    private AccountManager mgr;
    private AccountApi api;

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start();
        // The property is set before the instances are fetched, and tearDown clears it so later
        // tests do not point at a stopped server.
        System.setProperty(AccountApi.SERVER_PROPERTY, server.baseUrl());
        ctx = RuntimeEnvironment.getApplication();
        mgr = AccountManager.getInstance(ctx);
        api = AccountApi.getInstance(ctx);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AccountApi.SERVER_PROPERTY);
    }

    @Test
    public void registerByNameThenLogin() {
        assertTrue(mgr.register("player_01", "secret1", "127.0.0.1", "dev").isSuccess());
        ApiResponse ok = mgr.login("player_01", "secret1");
        assertTrue(ok.isSuccess());
        assertEquals("player_01", mgr.getCurrentAccount());

        ApiResponse wrong = mgr.login("player_01", "secret2");
        assertFalse(wrong.isSuccess());
        assertTrue(wrong.hasMessage());
        // The failed response carries the server's message, compared here as escaped text.
        assertEquals("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef", wrong.getMessage());

        ApiResult taken = new ApiResult();
        // Only the register call's code is copied into a bare ApiResult so that its isUserExists
        // check can be applied to it.
        taken.code = mgr.register("player_01", "other12", "127.0.0.1", "dev").code;
        assertTrue(taken.isUserExists());
    }

    @Test
    public void quickLoginBecomesLastUser() {
        ApiResponse r = mgr.quickLogin();
        assertTrue(r.isSuccess() && r instanceof LoginResponse);
        LoginResponse lr = (LoginResponse) r;
        assertFalse(lr.account.isEmpty() || lr.password.isEmpty());
        // Saving the returned credentials makes them the last user and the saved password, which
        // the next two asserts read back.
        mgr.saveAccount(null, true, lr.account, lr.password, lr.loginType); // as QuickLoginView does
        assertEquals(lr.account, mgr.getLastUserName());
        assertEquals(lr.password, mgr.getSavedPassword());
        assertTrue(mgr.login(lr.account, lr.password).isSuccess());
        assertEquals(1, mgr.getAliasStatus()); // a server-made account still wants a user name
    }

    @Test
    public void resetPasswordWithCodeSentToPhone() {
        String phone = "13800001111";
        assertTrue(api.sendVerifyCode(phone).isSuccess());
        // sentCode reads the code the server recorded for this phone, so the test never guesses
        // it.
        assertTrue(mgr.registerByPhone(phone, "first11", server.sentCode(phone)).isSuccess());

        // A second code is requested, and the following checks use this newest code.
        assertTrue(api.sendVerifyCode(phone).isSuccess());
        String code = server.sentCode(phone);
        // Appending a digit makes a wrong code, so verification must fail before the right one
        // succeeds.
        assertFalse(api.verifyCode(phone, code + "9").isSuccess());
        ConfirmResponse confirm = api.verifyCode(phone, code);
        assertTrue(confirm.isSuccess());
        // A changed token is refused before the real one is accepted once; a second use with the
        // same token then fails.
        assertFalse(api.changePassword(phone, confirm.getToken() + "9", "second2").isSuccess());
        assertTrue(api.changePassword(phone, confirm.getToken(), "second2").isSuccess());
        assertFalse(api.changePassword(phone, confirm.getToken(), "third33").isSuccess()); // token used up

        assertTrue(mgr.login(phone, "second2").isSuccess());
        assertFalse(mgr.login(phone, "first11").isSuccess());
    }

    @Test
    public void changePasswordWithOldOne() {
        // Empty address and device strings are accepted at registration.
        assertTrue(mgr.register("changer_1", "oldpass1", "", "").isSuccess());
        ModifyPasswordResponse refused = api.modifyPassword("changer_1", "badpass1", "newpass1");
        assertTrue(refused.isCredentialError());
        assertTrue(api.modifyPassword("changer_1", "oldpass1", "newpass1").isSuccess());
        assertFalse(mgr.login("changer_1", "oldpass1").isSuccess());
        assertTrue(mgr.login("changer_1", "newpass1").isSuccess());
    }

    @Test
    public void serverDownGivesNoResponse() throws Exception {
        // Port 0 lets the system choose a free loopback port. Closing the socket after reading its
        // number leaves nothing listening there, so requests fail to connect.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        System.setProperty(AccountApi.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        ApiResponse r = mgr.login("player_01", "secret1");
        // An unreachable server yields a response object with no server response rather than an
        // exception.
        assertFalse(r.hasResponse() || r.isSuccess());
        assertFalse(api.getContactInfo("1").hasResponse());
    }

    @Test
    public void cardImageFromFixedAddressReachesTheSetting() throws Exception {
        LoginResponse r = (LoginResponse) mgr.quickLogin();
        InputStream png = api.requestStream("http://i.game-portal.example/sdkImg/index", 2,
                new String[] { "username", r.account, "password", Encryptor.encrypt("", r.password), "uid", mgr.getUid() });
        assertNotNull(png);
        byte[] head = new byte[4];
        assertEquals(4, png.read(head));
        // The first four bytes must be the PNG signature, 0x89 'P' 'N' 'G'.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
    }

    @Test
    public void paymentRequestFromEnvIsUnpaidUntilPaid() {
        mgr.quickLogin();
        ParamChain env = new ParamChain("global", null);
        // The amount is stored in fen under the full key, so 600 is 6 yuan.
        env.add("global.paymentlist.pay_amount", 600);
        // With the flag true, no order is created and orderNum stays null. With false, an order
        // comes back whose first channel carries the same 600.
        assertTrue(((ChannelOrderInfo) AccountManager.request(env, ctx, true)).orderNum == null);
        ChannelOrderInfo order = (ChannelOrderInfo) AccountManager.request(env, ctx, false);
        assertTrue(order.isSuccess() && order.channels.length > 0 && order.channels[0].amount == 600);
        // Once the order number is in the env, the request checks that order. It fails while
        // unpaid and succeeds after markPaid.
        env.add("global.paymentlist.pay_order_number", order.orderNum);
        assertFalse(AccountManager.request(env, ctx, false).isSuccess());
        server.markPaid(order.orderNum);
        assertTrue(AccountManager.request(env, ctx, false).isSuccess());
    }

    @Test
    public void inputRules() {
        // validatePassword returns a pair whose first value is the verdict. A length of 5 or 16
        // fails while 6 passes, so the allowed range includes 6 but not 5 or 16. Empty input and
        // escaped non-Latin characters fail too.
        assertFalse((Boolean) AccountManager.validatePassword("").first);
        assertFalse((Boolean) AccountManager.validatePassword("12345").first);
        assertFalse((Boolean) AccountManager.validatePassword("1234567890123456").first);
        assertFalse((Boolean) AccountManager.validatePassword("abc\u4e2d\u6587123").first);
        assertTrue((Boolean) AccountManager.validatePassword("abc123").first);
        assertTrue(AccountManager.containsChinese("a\u4e2db") && !AccountManager.containsChinese("ab1_"));
        assertTrue(AccountManager.isValidName("\u5f20\u4e09") && AccountManager.isValidName("\u827e\u5c14\u00b7\u4e4c\u9c81\u65af"));
        // A one-character name and a Latin name are rejected, and null gives false instead of
        // throwing.
        assertFalse(AccountManager.isValidName("\u5f20") || AccountManager.isValidName("Tom") || AccountManager.isValidName(null));
    }
}
