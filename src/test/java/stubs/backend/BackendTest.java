package stubs.backend;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import okhttp3.HttpUrl;
import org.junit.Test;

/** Rules of the backend replacement that the splash, login and task lists rest on. */
public class BackendTest {
	private final Backend b;

	public BackendTest() throws Exception { b = new Backend(new Store(Store.loadSeed())); }

	private JsonObject call(String name, String query) {
		HttpUrl u = HttpUrl.parse("http://api.example/console/api/v1/" + name + "?" + query);
		return JsonParser.parseString(b.api(name, u, null).getBody().readUtf8()).getAsJsonObject();
	}

	private JsonObject list(String query) {
		JsonObject r = call("real.estate.task.list.php", "&officer_id=101&token=tok-101-a7c3e9&" + query);
		assertTrue(r.get("STS").getAsBoolean());
		return r.getAsJsonObject("DATA");
	}

	private static String names(JsonObject data) {
		StringBuilder s = new StringBuilder();
		data.getAsJsonArray("list").forEach(t -> s.append(t.getAsJsonObject().get("client_name").getAsString()).append(';'));
		return s.toString();
	}

	@Test
	public void versionOffersOnlyNewer() {
		assertTrue(call("app.version.php", "version=1.1.4").getAsJsonObject("DATA").get("update_version").isJsonNull());
		assertEquals("1.1.4", call("app.version.php", "version=1.1.3").getAsJsonObject("DATA").getAsJsonObject("update_version").get("version").getAsString());
	}

	@Test
	public void initGivesSetUpData() {
		JsonObject d = call("system.config.init.php", "").getAsJsonObject("DATA");
		assertEquals("1", d.getAsJsonObject("task_status_define").get("pending").getAsString());
		assertEquals(4, d.getAsJsonObject("form_define").getAsJsonArray("evaluation").size());
		assertEquals("address", d.getAsJsonObject("form_define").getAsJsonArray("evaluation").get(0).getAsJsonObject()
				.getAsJsonArray("evaluation_item").get(0).getAsJsonObject().get("name").getAsString());
	}

	@Test
	public void loginChecksPasswordAndKeepsItOut() {
		JsonObject ok = call("login.php", "login_type=0&client_type=android&&user_code=officer2&password=pass5678");
		JsonObject u = ok.getAsJsonObject("DATA").getAsJsonObject("user_info");
		assertEquals("tok-102-4b8d21", u.get("token").getAsString());
		assertFalse(u.has("password"));
		for (String q : new String[]{"user_code=officer2&password=pass1234", "user_code=nobody&password=pass5678", "user_code=&password="}) {
			JsonObject r = call("login.php", q);
			assertFalse(r.get("STS").getAsBoolean());
			assertEquals(1002, r.get("CODE").getAsInt());
		}
	}

	@Test
	public void wrongTokenGets1004() {
		assertEquals(1004, call("real.estate.task.list.php", "&officer_id=101&token=tok-102-4b8d21&task_state=1").get("CODE").getAsInt());
		assertEquals(1004, call("syn.login.to.webview.php", "officer_id=999&token=").get("CODE").getAsInt());
	}

	/** Seed dates "today-N" resolve at load; the default range of the last two days shows the seeded pending and done tasks. */
	@Test
	public void taskListFiltersByStateOfficerDatesAndSearch() {
		String today = LocalDate.now().toString(), from = LocalDate.now().minusDays(2).toString();
		assertEquals("Lim Vanna;Keo Sophea;", names(list("task_state=1&start_date=" + from + "&end_date=" + today)));
		assertEquals("Keo Sophea;", names(list("task_state=4&start_date=" + from + "&end_date=" + today)));
		assertEquals("", names(list("task_state=1&start_date=2024-01-01&end_date=2024-12-31")));
		assertEquals("Meas Rith;", names(list("task_state=2&start_date=&end_date=")));
		assertEquals("Lim Vanna;", names(list("task_state=1&name=vanna")));
		assertEquals("Keo Sophea;", names(list("task_state=1&branch_id=1")));
		assertEquals("Keo Sophea;", names(list("task_state=1&cid=C10001&asset_sn=SN-4001")));
		assertEquals(1001, call("real.estate.task.list.php", "officer_id=101&token=tok-101-a7c3e9").get("CODE").getAsInt());
	}

	@Test
	public void taskListPages() {
		JsonObject p2 = list("task_state=1&page_number=2&page_size=1");
		assertEquals("Keo Sophea;", names(p2));
		assertEquals(2, p2.get("page_total").getAsInt());
		assertEquals("", names(list("task_state=1&page_number=3&page_size=1")));
	}
}
