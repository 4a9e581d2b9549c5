/*
 * Checks SessionStore, the SDK's database of remembered logins, through saving, finding, listing,
 * renaming and deleting. It also checks the short-keyed JSON that Session and PayResult write and
 * read. SessionStore keeps its instance in a static field, so forgetStore clears that field after
 * each test, and storesFindsUpdatesAndDeletesLogins also calls it first, so that test opens a new
 * database.
 */
package com.zz.sdk.payment;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

	/** SessionStore keeps its first database; each test has a new one. */
	@After
	public void forgetStore() throws Exception {
		Field f = SessionStore.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	private static Session login(int id, String name, String pwd, int auto) {
		Session s = new Session();
		s.sdkUserId = id;
		s.loginName = name;
		s.password = pwd;
		s.autoLogin = auto;
		return s;
	}

	@Test
	public void storesFindsUpdatesAndDeletesLogins() throws Exception {
		// Called here too, so a store left by an earlier test class is not reused.
		forgetStore();
		SessionStore store = SessionStore.getInstance(RuntimeEnvironment.getApplication());
		// An empty store answers null, not an empty array, from each lookup.
		assertNull(store.getAllSessions());
		assertNull(store.findAutoLoginSession());
		assertNull(store.findByLoginName("alice"));

		assertTrue(store.saveSession(login(1, "alice", "pw-a", 1)));
		// The pause gives the next save a later time, because listing puts the newest login first.
		Thread.sleep(5);
		assertTrue(store.saveSession(login(2, "张三", null, 0)));
		Session alice = store.findByLoginName("alice");
		assertEquals(1, alice.sdkUserId);
		assertEquals("pw-a", alice.password);
		assertNull(store.findByLoginName("张三").password);
		// Only the first login asked for auto-login, so it is the one found.
		assertEquals("alice", store.findAutoLoginSession().loginName);

		Session[] all = store.getAllSessions();
		assertEquals(2, all.length);
		assertEquals("张三", all[0].loginName);
		Thread.sleep(5);
		// Saving the same login name again replaces its row rather than adding one. The count
		// stays at two, and that row moves to the front.
		assertTrue(store.saveSession(login(1, "alice", "pw-a2", 1)));
		all = store.getAllSessions();
		assertEquals(2, all.length);
		assertEquals("alice", all[0].loginName);
		assertEquals("pw-a2", all[0].password);

		// updateSession finds the row by the old name given as its second argument, so afterwards
		// that old name finds nothing.
		assertTrue(store.updateSession(login(1, "alice2", "pw-new", 1), "alice"));
		assertNull(store.findByLoginName("alice"));
		assertEquals("pw-new", store.findByLoginName("alice2").password);
		assertEquals(2, store.listSessions().size());

		assertTrue(store.deleteByLoginName("张三"));
		// Deleting a name that is gone returns false, and so does deleteAll on an empty store.
		assertFalse(store.deleteByLoginName("张三"));
		assertEquals(1, store.getAllSessions().length);
		assertTrue(store.deleteAll());
		assertNull(store.getAllSessions());
		assertNull(store.listSessions());
		assertFalse(store.deleteAll());
	}

	@Test
	public void sessionAndPayResultJson() throws Exception {
		Session s = login(7, "bob", "pw", 1);
		s.timestamp = "2026/12/12 06:00:00";
		s.newPassword = "pw2";
		s.lastLoginTime = 99;
		JSONObject json = s.toJson();
		// Fields are written under one-letter keys, and lastLoginTime is not written at all. JSON
		// escapes each slash in the timestamp.
		assertEquals("{\"a\":7,\"b\":\"bob\",\"c\":\"pw\",\"f\":1,\"g\":\"2026\\/12\\/12 06:00:00\",\"j\":\"pw2\"}", json.toString());
		Session back = new Session();
		back.fromJson(json);
		// The round trip therefore matches in everything but lastLoginTime, which reads back as 0.
		assertEquals(s.toString().replace("lastLoginTime=99", "lastLoginTime=0"), back.toString());
		// Fields missing from the object are reset rather than kept: sdkUserId goes from 7 back to
		// 0.
		back.fromJson(new JSONObject("{\"b\":\"carol\"}"));
		assertEquals(0, back.sdkUserId);
		assertNull(back.password);

		PayResult r = new PayResult();
		r.paymentId = "p1";
		r.desc = "d";
		json = r.toJson();
		assertEquals("p1", json.getString("a"));
		assertEquals("d", json.getString("e"));
		// status is read by fromJson but never written by toJson.
		assertFalse(json.has("status"));
		r.fromJson(new JSONObject("{\"status\":\"2\",\"codes\":[\"0\",\"9\"]}"));
		assertEquals("2", r.statusCode);
		// Only the first element of codes becomes resultCode. With an empty array, resultCode
		// still reads 0.
		assertEquals("0", r.resultCode);
		r.fromJson(new JSONObject("{\"status\":\"3\",\"codes\":[]}"));
		assertEquals("3", r.statusCode);
		assertEquals("0", r.resultCode);
	}
}
