/*
 * Checks how the SDK's reply models read and write JSON. It covers how ApiResult chooses its
 * message by code, the round trips of the two order infos, and what each type keeps when keys are
 * missing or hold unusable values. Each test parses literal JSON and then reads fields and query
 * methods.
 */
package com.zz.sdk.model;

import static org.junit.Assert.*;

import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.protocol.result.LoginResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	@Test
	public void apiResultMessagePerCode() throws Exception {
		ApiResult r = new ApiResult();
		// The code is taken from the first element of the codes array. For code 2 the fixed text
		// for an existing user wins over the server's msg.
		r.fromJson(new JSONObject("{\"codes\":[2],\"msg\":\"server text\"}"));
		assertEquals("用户名已经存在", r.getMessage());
		assertTrue(r.isUserExists());
		r.code = 0;
		assertEquals("成功", r.getMessage());
		r.code = 1;
		assertEquals("失败", r.getMessage());
		assertFalse(r.isUserExists());
		r.code = 7;
		// A code with no fixed text falls back to the server's msg.
		assertEquals("server text", r.getMessage());
		r.code = null;
		// A null code is not an existing user, and the check does not throw.
		assertFalse(r.isUserExists());
	}

	@Test
	public void orderInfosWriteAndReadJson() throws Exception {
		PayUrlOrderInfo o = new PayUrlOrderInfo();
		o.code = 0;
		o.orderNum = "N1";
		o.url = "http://127.0.0.1/pay";
		JSONObject json = o.toJson();
		// toJson writes the code back as the first element of codes, and the order number under
		// cmgeOrderNum.
		assertEquals(0, json.getJSONArray("codes").getInt(0));
		assertEquals("N1", json.getString("cmgeOrderNum"));
		PayUrlOrderInfo back = new PayUrlOrderInfo();
		back.fromJson(json);
		assertTrue(back.isSuccess());
		assertEquals("N1", back.orderNum);
		assertEquals("http://127.0.0.1/pay", back.url);

		ChannelOrderInfo c = new ChannelOrderInfo();
		// enablePayConfirm arrives as the string false. The channel entry 3 is not an object, yet
		// it still yields a channel whose amount is 0.
		c.fromJson(new JSONObject("{\"codes\":[0],\"cmgeOrderNum\":\"N2\",\"enablePayConfirm\":\"false\","
				+ "\"channels\":[{\"amount\":1500},3]}"));
		assertEquals("N2", c.orderNum);
		assertFalse(c.payConfirmEnabled);
		assertEquals(1500, c.channels[0].amount);
		assertEquals(0, c.channels[1].amount);
		json = c.toJson();
		assertEquals("false", json.getString("enablePayConfirm"));
		ChannelOrderInfo c2 = new ChannelOrderInfo();
		c2.fromJson(json);
		// toJson keeps the flag as a string but does not write channels, so the round trip loses
		// them.
		assertNull(c2.channels);
		assertFalse(c2.payConfirmEnabled);
	}

	/** Missing keys: no code is no reply; the types' own fields keep their defaults. */
	@Test
	public void missingOrUnusableKeys() throws Exception {
		ApiResponse none = new ApiResponse();
		// An empty codes array means no reply at all, and the error message falls back to the
		// failed-connection code's text.
		none.fromJson(new JSONObject("{\"codes\":[]}"));
		assertFalse(none.hasResponse() || none.isSuccess() || none.hasError() || none.hasMessage());
		assertEquals(ErrorCode.CC_TRY_CONNECT_SERVER_FAILED.getMessage(), none.getErrorMessage());
		// A code that is not a number also counts as no reply.
		none.fromJson(new JSONObject("{\"codes\":[\"x\"]}"));
		assertFalse(none.hasResponse());

		ModifyPasswordResponse refused = new ModifyPasswordResponse();
		// org.json accepts the unquoted key. Code 1 marks a credential error with a fixed message.
		refused.parseJson(new JSONObject("{codes:[1]}"));
		assertTrue(refused.hasResponse() && refused.isCredentialError() && !refused.isSuccess());
		assertEquals("操作失败，请稍候重试！", refused.getErrorMessage());

		LoginResponse login = new LoginResponse();
		// A code given as the string "0" still counts as success. Keys that are left out leave the
		// password null and idStatus 0.
		login.fromJson(new JSONObject("{\"codes\":[\"0\"],\"account\":\"a\",\"temp_token\":\"t\",\"alias_status\":1}"));
		assertTrue(login.isSuccess());
		assertEquals("t", login.tempToken);
		assertEquals(1, login.aliasStatus);
		assertNull(login.password);
		assertEquals(0, login.idStatus);

		ContactInfoResult contact = new ContactInfoResult();
		contact.fromJson(new JSONObject("{\"codes\":[0],\"service_phone\":\"123\"}"));
		assertEquals("123", contact.getPhone());
		// With only a service phone given, the default phone equals it and the email keeps its
		// built-in value.
		assertEquals("123", contact.getDefaultPhone());
		assertEquals("service@sdk.example", contact.getEmail());

		OrderInfo order = new OrderInfo();
		// An empty object gives no order number and no reply.
		order.fromJson(new JSONObject("{}"));
		assertNull(order.orderNum);
		assertFalse(order.hasResponse());
	}
}
