// Backend replacement for tests (stubs/backend): answers the app's HTTP calls from the in-memory Store.
// Start: java -cp <test classpath> stubs.backend.Backend [port]   (default 8089: HTTP proxy; port+1: HTTPS tunnel)
package stubs.backend;

import static stubs.backend.Store.*;

import com.google.gson.*;
import java.io.*;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.*;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.Date;
import javax.net.ssl.*;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;

public class Backend extends Dispatcher {
	static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	public Store st;
	public MockWebServer server, tls;
	public static final String[] HOSTS = {"api.example", "backend.example", "re.example", "realestate.example", "wap.realestate.example", "api.estate.example",
			"download.example", "downloads.example", "images.example", "demo.api.example", "oss-cn-hongkong.aliyuncs.com", "*.oss-cn-hongkong.aliyuncs.com"};

	public Backend(Store st) { this.st = st; }

	/** Back to the seed's state. */
	public synchronized void reset() throws IOException { st = new Store(Store.loadSeed()); }

	public static void main(String[] a) throws Exception {
		int port = a.length > 0 ? Integer.parseInt(a[0]) : 8089;
		Backend b = new Backend(new Store(Store.loadSeed()));
		b.start(port);
		File ts = new File(System.getProperty("backend.truststore", System.getProperty("java.io.tmpdir") + "/backend-truststore.p12"));
		b.startTls(port + 1, ts, HOSTS);
		System.out.println("Backend replacement listening on 127.0.0.1:" + port + " (HTTP proxy) and " + (port + 1) + " (HTTPS tunnel). JVM settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
				+ port + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + (port + 1) + " -Djavax.net.ssl.trustStore=" + ts + " -Djavax.net.ssl.trustStorePassword=changeit");
	}

	/** HTTPS tunnel: answers CONNECT, then TLS with a fresh self-signed certificate for names; its trust store (PKCS12, "changeit") goes to trustStore. */
	public MockWebServer startTls(int port, File trustStore, String... names) throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		KeyPair kp = g.generateKeyPair();
		X500Name dn = new X500Name("CN=backend replacement for tests");
		AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
		V3TBSCertificateGenerator t = new V3TBSCertificateGenerator();
		long now = System.currentTimeMillis();
		t.setSerialNumber(new ASN1Integer(now));
		t.setIssuer(dn);
		t.setSubject(dn);
		t.setStartDate(new Time(new Date(now - 86_400_000L)));
		t.setEndDate(new Time(new Date(now + 3650 * 86_400_000L)));
		t.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()));
		t.setSignature(alg);
		GeneralName[] gn = new GeneralName[names.length];
		for (int i = 0; i < names.length; i++) gn[i] = new GeneralName(GeneralName.dNSName, names[i]);
		ExtensionsGenerator ext = new ExtensionsGenerator();
		ext.addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName, false, new GeneralNames(gn));
		t.setExtensions(ext.generate());
		TBSCertificate tbs = t.generateTBSCertificate();
		Signature sig = Signature.getInstance("SHA256withRSA");
		sig.initSign(kp.getPrivate());
		sig.update(tbs.getEncoded(ASN1Encoding.DER));
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(new DERSequence(new ASN1Encodable[]{tbs, alg, new DERBitString(sig.sign())}).getEncoded()));
		KeyStore ks = KeyStore.getInstance("PKCS12"), trust = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		ks.setKeyEntry("backend", kp.getPrivate(), "changeit".toCharArray(), new java.security.cert.Certificate[]{cert});
		trust.load(null, null);
		trust.setCertificateEntry("backend", cert);
		try (OutputStream out = new FileOutputStream(trustStore)) { trust.store(out, "changeit".toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		MockResponse upgrade = new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
		tls = new MockWebServer();
		tls.useHttps(ctx.getSocketFactory(), true);
		tls.setDispatcher(new Dispatcher() {
			@Override public MockResponse dispatch(RecordedRequest r) { return "CONNECT".equals(r.getMethod()) ? upgrade : Backend.this.dispatch(r); }
			@Override public MockResponse peek() { return upgrade; }
		});
		tls.start(InetAddress.getByName("127.0.0.1"), port);
		return tls;
	}

	public MockWebServer start(int port) throws Exception {
		server = new MockWebServer();
		server.setDispatcher(this);
		server.start(InetAddress.getByName("127.0.0.1"), port);
		return server;
	}

	@Override
	public synchronized MockResponse dispatch(RecordedRequest r) {
		try {
			String target = r.getRequestLine().split(" ")[1], host = r.getHeader("Host");
			HttpUrl u = HttpUrl.parse(target.startsWith("http") ? target : "http://" + (host == null ? "localhost" : host) + target);
			String path = u.encodedPath(), name = path.substring(path.lastIndexOf('/') + 1);
			if (name.endsWith(".php")) return api(name, u, r);
			if ("PUT".equals(r.getMethod())) return put(path, r.getBody().readByteArray());
			if ("POST".equals(r.getMethod())) return formUpload(r);
			byte[] f = st.file(String.join("/", u.pathSegments()));
			if (f == null) return new MockResponse().setResponseCode(404).setBody("Not found: " + path);
			return new MockResponse().setHeader("Content-Type", mime(path)).setBody(new Buffer().write(f));
		} catch (Exception e) {
			e.printStackTrace();
			return env(false, 500, "Server error: " + e, null);
		}
	}

	// ---- envelope
	static MockResponse env(boolean ok, int code, String msg, Object data) {
		return body("application/json; charset=utf-8", OUT.toJson(o("STS", ok, "CODE", code, "MSG", msg, "DATA", el(data))));
	}

	static MockResponse body(String type, String text) { return new MockResponse().setHeader("Content-Type", type).setBody(text); }

	static JsonArray jarr(String v) {
		try { return JsonParser.parseString(json(v)).getAsJsonArray(); } catch (Exception e) { return null; }
	}

	static MockResponse ok(Object data) { return env(true, 200, "success", data); }

	static MockResponse err(int code, String msg) { return env(false, code, msg, null); }

	static String q(HttpUrl u, String k) {
		String v = u.queryParameter(k);
		return v == null ? "" : v;
	}

	/** Values the app URL-encodes itself and Retrofit may encode again: decode until JSON. */
	static String json(String v) {
		try {
			for (int i = 0; i < 2 && !v.isEmpty() && "[{".indexOf(v.trim().charAt(0)) < 0; i++) v = URLDecoder.decode(v, "UTF-8");
		} catch (Exception ignore) {}
		return v;
	}

	MockResponse api(String name, HttpUrl u, RecordedRequest r) {
		switch (name) {
			case "app.version.php": return version(u);
			case "system.config.init.php": return init();
			case "login.php": return login(u);
			case "get.upload.sts.php": return sts();
			case "index.php": return report(r);
		}
		JsonObject off = st.find("officers", "uid", q(u, "officer_id"));
		if (off == null || !s(off, "token").equals(q(u, "token"))) return err(1004, "Login expired, please log in again");
		switch (name) {
			case "syn.login.to.webview.php":
				return body("text/html; charset=utf-8", "<html><body>Signed in as " + s(off, "user_name") + "</body></html>").addHeader("Set-Cookie", "re_token=" + s(off, "token") + "; Path=/");
			case "real.estate.task.list.php": return taskList(u, off);
			case "real.estate.task.running.php": return move(u, off, "pending", "running");
			case "real.estate.task.pending.approve.php": return move(u, off, "running", "pending_approve");
			case "cancel.get.task.php": return move(u, off, "running", "pending");
			case "real.estate.task.client.detail.php": return clientDetail(u, off);
			case "real.estate.task.asset.detail.php": return assetDetail(u, off);
			case "edit.asset.grade.php": return editGrade(u, off);
			case "submit.assert.images.php": return addImages(u, off);
			case "asset.image.delete.php": return deleteImage(u, off);
			case "real.estate.asset.edit.location.php": return editLocation(u, off);
			case "get.real.estate.asset.evaluation.php": return getEvaluation(u, off);
			case "submit.real.estate.asset.evaluation.php": return submitEvaluation(u, off);
			case "system.address.list.php": return addressList(u);
			case "submit.real.estate.asset.asking.php": return submitAsk(u, off);
			case "get.asset.asking.list.php": return askList(u, off);
			case "edit.login.password.php": return password(u, off);
			case "edit.avatar.php": return avatar(u, off);
			case "user.get.document.lib.list.php": return ok(o("list", list(st.all("libs", l -> s(l, "officer_id").equals(s(off, "uid"))))));
			case "user.document.lib.create.php": return libSave(u, off, null);
			case "user.document.lib.edit.php": return libSave(u, off, ownLib(u, off));
			case "user.document.lib.delete.php": return libDelete(u, off);
			case "user.location.lib.get.list.php": return locationList(u, off);
			case "user.location.lib.add.php": return locationAdd(u, off);
			case "user.location.lib.delete.php": return ownDelete("location_libs", "location_id", q(u, "location_id"), off);
			case "user.picture.lib.get.images.php": return pictureList(u, off);
			case "user.picture.lib.add.image.v2.php": return pictureAdd(u, off);
			case "user.picture.lib.delete.image.php": return pictureDelete(u, off);
		}
		return new MockResponse().setResponseCode(404).setBody("Unknown API " + name);
	}

	// ---- start-up, login
	MockResponse version(HttpUrl u) {
		JsonObject v = st.db.getAsJsonObject("app_version");
		boolean newer = v != null && compare(s(v, "version"), q(u, "version")) > 0;
		if (newer && st.file(s(v, "file_path")) == null) st.putFile(s(v, "file_path"), apk(s(v, "version")));
		return ok(o("update_version", newer ? v.deepCopy() : null, "current_version", q(u, "version")));
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
			if (d != 0) return d;
		}
		return 0;
	}

	static String hex32() { return UUID.randomUUID().toString().replace("-", ""); }

	static int num(String s) {
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
	}

	MockResponse init() {
		JsonObject d = new JsonObject(), c = st.config();
		for (Map.Entry<String, JsonElement> e : c.entrySet()) if (!e.getKey().equals("forms")) d.add(e.getKey(), e.getValue().deepCopy());
		JsonArray ev = new JsonArray();
		for (JsonElement f : c.getAsJsonArray("forms")) {
			JsonArray items = new JsonArray();
			for (JsonElement i : f.getAsJsonObject().getAsJsonArray("items")) {
				JsonArray a = i.getAsJsonArray();
				items.add(o("name", a.get(0), "label_text", a.get(1), "required", a.get(2), "submitted", a.get(3), "input_type", a.get(4), "value_type", a.get(5)));
			}
			ev.add(o("asset_type", f.getAsJsonObject().get("asset_type"), "property_type_list", f.getAsJsonObject().get("property_type_list").deepCopy(), "evaluation_item", items));
		}
		d.add("form_define", o("evaluation", ev));
		return ok(d);
	}

	MockResponse login(HttpUrl u) {
		JsonObject off = st.find("officers", "user_code", q(u, "user_code"));
		if (off == null || !s(off, "password").equals(q(u, "password"))) return err(1002, "Wrong account or password");
		JsonObject info = off.deepCopy();
		info.remove("password");
		return ok(o("user_info", info));
	}

	MockResponse sts() {
		String key = hex32();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		String exp = f.format(new Date(System.currentTimeMillis() + 3600_000));
		JsonObject c = o("StatusCode", 200, "AccessKeyId", "STS." + key.substring(0, 16), "AccessKeySecret", key, "SecurityToken", UUID.randomUUID().toString(), "Expiration", exp);
		JsonObject o = o("STS", true, "CODE", 200, "MSG", "success", "DATA", c);
		for (Map.Entry<String, JsonElement> e : c.entrySet()) o.add(e.getKey(), e.getValue());
		return body("application/json", OUT.toJson(o));
	}

	MockResponse report(RecordedRequest r) {
		String cookie = r.getHeader("Cookie") == null ? "" : r.getHeader("Cookie");
		JsonObject off = null;
		for (String c : cookie.split(";\\s*")) if (c.startsWith("re_token=")) off = st.find("officers", "token", c.substring(9));
		StringBuilder b = new StringBuilder("<html><head><title>Report</title></head><body>");
		if (off == null) b.append("<p>Please log in.</p>");
		else {
			b.append("<h3>").append(s(off, "user_name")).append("</h3><table>");
			for (String k : new String[]{"pending", "running", "pending_approve", "done"}) {
				String code = st.state(k), uid = s(off, "uid");
				long n = st.all("tasks", t -> s(t, "task_state").equals(code) && (k.equals("pending") || s(t, "officer_id").equals(uid))).size();
				b.append("<tr><td>").append(k).append("</td><td>").append(n).append("</td></tr>");
			}
			b.append("</table>");
		}
		return body("text/html; charset=utf-8", b.append("</body></html>").toString());
	}

	// ---- tasks
	static LocalDate date(String d) {
		String[] p = d.trim().split("[-/ ]");
		try { return p.length < 3 ? null : LocalDate.of(num(p[0]), num(p[1]), num(p[2])); } catch (Exception e) { return null; }
	}

	static boolean has(String value, String part) { return part.isEmpty() || value.toLowerCase().contains(part.toLowerCase()); }

	boolean visible(JsonObject t, JsonObject off) {
		return s(t, "task_state").equals(st.state("pending")) || s(t, "officer_id").equals(s(off, "uid"));
	}

	MockResponse taskList(HttpUrl u, JsonObject off) {
		String state = q(u, "task_state"), cid = q(u, "cid"), name = q(u, "name"), sn = q(u, "asset_sn"), branch = q(u, "branch_id");
		if (state.isEmpty()) return err(1001, "task_state is required");
		LocalDate from = date(q(u, "start_date")), to = date(q(u, "end_date"));
		List<JsonObject> hit = st.all("tasks", t -> {
			JsonObject c = st.find("clients", "cid", s(t, "client_cid"));
			LocalDate d = date(s(t, "create_time"));
			boolean snHit = sn.isEmpty();
			for (JsonElement a : t.getAsJsonArray("assets")) snHit |= has(s(st.find("assets", "uid", a.getAsString()), "asset_sn"), sn);
			return s(t, "task_state").equals(state) && visible(t, off) && has(s(t, "client_cid"), cid) && has(s(c, "display_name"), name)
					&& snHit && (branch.isEmpty() || s(t, "branch_id").equals(branch))
					&& (from == null || d != null && !d.isBefore(from)) && (to == null || d != null && !d.isAfter(to));
		});
		hit.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
		int size = Math.max(1, q(u, "page_size").isEmpty() ? 20 : num(q(u, "page_size"))), page = Math.max(1, num(q(u, "page_number")));
		JsonArray l = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(hit.size(), page * size); i++) l.add(taskOut(hit.get(i)));
		return ok(o("list", l, "page_total", (hit.size() + size - 1) / size, "total", hit.size(), "page_number", page));
	}

	JsonObject taskOut(JsonObject t) {
		JsonObject c = st.find("clients", "cid", s(t, "client_cid")), b = null;
		for (JsonElement e : st.config().getAsJsonArray("branch_list")) if (s(e.getAsJsonObject(), "uid").equals(s(t, "branch_id"))) b = e.getAsJsonObject();
		JsonArray assets = new JsonArray();
		for (JsonElement id : t.getAsJsonArray("assets")) {
			JsonObject a = st.find("assets", "uid", id.getAsString());
			JsonArray img = a.getAsJsonArray("image_data");
			JsonObject x = pick(a, "asset_name", "asset_type", "asset_sn", "asset_state");
			x.addProperty("uid", s(t, "uid") + "-" + s(a, "uid"));
			x.addProperty("asset_id", s(a, "uid"));
			x.addProperty("task_id", s(t, "uid"));
			x.addProperty("asset_image", img == null || img.size() == 0 ? "" : s(img.get(0).getAsJsonObject(), "image_url"));
			x.addProperty("coord_x", dbl(s(a, "coord_x")));
			x.addProperty("coord_y", dbl(s(a, "coord_y")));
			assets.add(x);
		}
		JsonObject o = pick(t, "uid", "task_source", "ref_id", "client_cid", "branch_id", "task_state", "partner_name", "create_time");
		o.addProperty("branch_code", s(b, "branch_code"));
		o.addProperty("client_name", s(c, "display_name"));
		o.addProperty("member_image", s(c, "member_image"));
		o.add("asset_data", assets);
		return o;
	}

	static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) o.addProperty(k, s(src, k));
		return o;
	}

	static double dbl(String v) {
		try { return Double.parseDouble(v); } catch (Exception e) { return 0; }
	}

	MockResponse move(HttpUrl u, JsonObject off, String from, String to) {
		JsonObject t = st.find("tasks", "uid", q(u, "task_id"));
		if (t == null || !visible(t, off)) return err(3001, "Task not found");
		if (!s(t, "task_state").equals(st.state(from)) || (!from.equals("pending") && !s(t, "officer_id").equals(s(off, "uid"))))
			return err(3002, "The task is not in a state that allows this");
		t.addProperty("task_state", st.state(to));
		t.addProperty("officer_id", to.equals("pending") ? "" : s(off, "uid"));
		t.addProperty("update_time", now());
		return ok(taskOut(t));
	}

	MockResponse clientDetail(HttpUrl u, JsonObject off) {
		JsonObject t = st.find("tasks", "uid", q(u, "task_id"));
		if (t == null || !visible(t, off)) return err(3001, "Task not found");
		JsonObject c = st.find("clients", "cid", s(t, "client_cid"));
		return c == null ? err(3006, "Client not found") : ok(c.deepCopy());
	}

	/** The asset of a task this officer may see (taskId given) or of a running task of his (taskId null). */
	JsonObject asset(String assetId, String taskId, JsonObject off) {
		for (JsonObject t : st.all("tasks", t -> t.getAsJsonArray("assets").contains(new JsonPrimitive(assetId))))
			if (taskId != null ? s(t, "uid").equals(taskId) && visible(t, off)
					: s(t, "task_state").equals(st.state("running")) && s(t, "officer_id").equals(s(off, "uid")))
				return st.find("assets", "uid", assetId);
		return null;
	}

	static final String[] ASSET_KEYS = {"uid", "cert_id", "asset_name", "asset_type", "asset_sn", "asset_cert_type", "valuation", "valuate_time", "valuate_user_id",
			"valuate_user_name", "mortgage_time", "asset_state", "hold_state", "remark", "create_time", "update_time", "credit", "monthly_rent", "address_detail",
			"id1", "id2", "id3", "id4", "address_group", "street", "house_no", "asset_grade_uid", "qr_code"};

	MockResponse assetDetail(HttpUrl u, JsonObject off) {
		JsonObject a = asset(q(u, "asset_id"), q(u, "task_id"), off);
		if (a == null) return err(3003, "Asset not found in this task");
		JsonObject t = st.find("tasks", "uid", q(u, "task_id")), c = st.find("clients", "cid", s(t, "client_cid")), info = pick(a, ASSET_KEYS);
		info.addProperty("member_id", s(c, "member_id"));
		info.addProperty("relative_id", s(c, "cid"));
		info.addProperty("relative_name", s(c, "display_name"));
		info.addProperty("mortgage_state", num(s(a, "mortgage_state")));
		info.addProperty("coord_x", s(a, "coord_x").isEmpty() ? s(c, "coord_x") : s(a, "coord_x"));
		info.addProperty("coord_y", s(a, "coord_y").isEmpty() ? s(c, "coord_y") : s(a, "coord_y"));
		info.addProperty("grade_title", s(st.find("grades", "uid", s(a, "asset_grade_uid")), "grade_title"));
		if (s(a, "qr_code").isEmpty()) info.addProperty("qr_code", s(a, "asset_sn"));
		List<String> parts = new ArrayList<>(Arrays.asList(s(a, "house_no"), s(a, "street"), s(a, "address_group")));
		for (int i = 4; i >= 1; i--) {
			info.addProperty("id" + i + "_text", st.addressText(s(a, "id" + i)));
			parts.add(st.addressText(s(a, "id" + i)));
		}
		parts.removeIf(String::isEmpty);
		info.addProperty("address_full_test", String.join(", ", parts));
		if (s(a, "address_detail").isEmpty()) info.addProperty("address_detail", String.join(", ", parts));
		JsonArray img = a.has("image_data") ? a.getAsJsonArray("image_data").deepCopy() : new JsonArray();
		for (JsonElement i : img) i.getAsJsonObject().addProperty("cert_id", s(a, "cert_id"));
		info.add("image_data", img);
		return ok(o("grade_list", list(st.all("grades", g -> s(g, "asset_type").equals(s(a, "asset_type")))), "asset_info", info));
	}

	static JsonArray list(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l) a.add(o.deepCopy());
		return a;
	}

	static final String NOT_EDITABLE = "Asset is not in a running task of yours";

	MockResponse editGrade(HttpUrl u, JsonObject off) {
		JsonObject a = asset(q(u, "asset_id"), null, off), g = st.find("grades", "uid", q(u, "grade_id"));
		if (a == null) return err(3003, NOT_EDITABLE);
		if (g == null || !s(g, "asset_type").equals(s(a, "asset_type"))) return err(3004, "Unknown grade for this asset type");
		a.addProperty("asset_grade_uid", s(g, "uid"));
		a.addProperty("update_time", now());
		return ok(null);
	}

	MockResponse addImages(HttpUrl u, JsonObject off) {
		JsonObject a = asset(q(u, "asset_id"), null, off);
		if (a == null) return err(3003, NOT_EDITABLE);
		JsonArray in = jarr(q(u, "image_list"));
		if (in == null) return err(3007, "image_list is not a JSON array");
		if (!a.has("image_data")) a.add("image_data", new JsonArray());
		for (JsonElement e : in) {
			JsonObject i = e.getAsJsonObject();
			if (s(i, "image_url").isEmpty()) return err(3007, "image_url is empty");
			a.getAsJsonArray("image_data").add(o("uid", st.id("I"), "image_url", s(i, "image_url"), "image_key", s(i, "image_key"), "image_source", num(s(i, "image_source")),
					"creator_id", s(off, "uid"), "creator_name", s(off, "user_name"), "create_time", now()));
		}
		return ok(o("count", in.size()));
	}

	MockResponse deleteImage(HttpUrl u, JsonObject off) {
		JsonObject a = asset(q(u, "asset_id"), null, off);
		if (a == null) return err(3003, NOT_EDITABLE);
		JsonArray img = a.has("image_data") ? a.getAsJsonArray("image_data") : new JsonArray();
		for (int i = 0; i < img.size(); i++)
			if (s(img.get(i).getAsJsonObject(), "uid").equals(q(u, "image_id"))) { img.remove(i); return ok(null); }
		return err(3005, "Picture not found");
	}

	MockResponse editLocation(HttpUrl u, JsonObject off) {
		JsonObject a = asset(q(u, "asset_id"), null, off);
		if (a == null) return err(3003, NOT_EDITABLE);
		try {
			double x = Double.parseDouble(q(u, "coord_x")), y = Double.parseDouble(q(u, "coord_y"));
			if (Math.abs(x) > 180 || Math.abs(y) > 90) return err(3008, "Coordinates out of range");
			a.addProperty("coord_x", String.valueOf(x));
			a.addProperty("coord_y", String.valueOf(y));
			a.addProperty("update_time", now());
			return ok(null);
		} catch (NumberFormatException e) {
			return err(3008, "Invalid coordinates");
		}
	}

	// ---- evaluation, address, asking
	MockResponse getEvaluation(HttpUrl u, JsonObject off) {
		if (asset(q(u, "asset_id"), q(u, "task_id"), off) == null) return err(3003, "Asset not found in this task");
		List<JsonObject> l = st.all("evaluations", e -> s(e, "task_id").equals(q(u, "task_id")) && s(e, "asset_id").equals(q(u, "asset_id")));
		if (l.isEmpty()) return ok(null);
		JsonObject e = l.get(0), d = e.getAsJsonObject("research_data").deepCopy(), sp = e.getAsJsonObject("special_data").deepCopy();
		for (Map.Entry<String, JsonElement> x : sp.entrySet())
			for (int i = 1; i <= 4; i++) x.getValue().getAsJsonObject().addProperty("id" + i + "_text", st.addressText(s(x.getValue().getAsJsonObject(), "id" + i)));
		d.addProperty("uid", s(e, "uid"));
		d.addProperty("property_type", s(e, "property_type"));
		d.addProperty("submit_evaluation", s(e, "submit_evaluation"));
		d.add("special_data", sp);
		return ok(d);
	}

	MockResponse submitEvaluation(HttpUrl u, JsonObject off) {
		JsonObject a = asset(q(u, "asset_id"), null, off);
		if (a == null || asset(q(u, "asset_id"), q(u, "task_id"), off) == null) return err(3003, NOT_EDITABLE);
		JsonObject data, special;
		try {
			data = JsonParser.parseString(json(q(u, "research_data"))).getAsJsonObject();
			String sp = json(q(u, "special_data"));
			special = sp.isEmpty() ? new JsonObject() : JsonParser.parseString(sp).getAsJsonObject();
		} catch (Exception e) {
			return err(4001, "research_data or special_data is not valid JSON");
		}
		for (JsonElement f : st.config().getAsJsonArray("forms"))
			if (s(f.getAsJsonObject(), "asset_type").equals(s(a, "asset_type")))
				for (JsonElement i : f.getAsJsonObject().getAsJsonArray("items")) {
					JsonArray it = i.getAsJsonArray();
					if (it.get(2).getAsInt() == 1 && it.get(3).getAsInt() == 0 && s(data, it.get(0).getAsString()).trim().isEmpty())
						return err(4002, it.get(1).getAsString() + " is required");
				}
		List<JsonObject> old = st.all("evaluations", e -> s(e, "task_id").equals(q(u, "task_id")) && s(e, "asset_id").equals(q(u, "asset_id")));
		JsonObject e = old.isEmpty() ? new JsonObject() : old.get(0);
		if (old.isEmpty()) {
			e.addProperty("uid", st.id("E"));
			st.arr("evaluations").add(e);
		}
		for (String k : new String[]{"task_id", "asset_id", "property_id", "submit_evaluation", "longitude", "latitude"}) e.addProperty(k.equals("property_id") ? "property_type" : k, q(u, k));
		e.addProperty("officer_id", s(off, "uid"));
		e.add("research_data", data);
		e.add("special_data", special);
		a.addProperty("valuation", q(u, "submit_evaluation"));
		a.addProperty("asset_state", "1");
		a.addProperty("valuate_time", now());
		a.addProperty("valuate_user_id", s(off, "uid"));
		a.addProperty("valuate_user_name", s(off, "user_name"));
		return ok(o("uid", s(e, "uid")));
	}

	MockResponse addressList(HttpUrl u) {
		String pid = q(u, "pid").isEmpty() ? "0" : q(u, "pid");
		JsonArray l = new JsonArray();
		for (JsonElement e : st.arr("address")) {
			JsonArray n = e.getAsJsonArray();
			if (n.get(1).getAsString().equals(pid))
				l.add(o("uid", n.get(0), "node_text", n.get(2), "node_text_alias", o("zh_cn", n.get(4), "en", n.get(2), "kh", n.get(3))));
		}
		return ok(l);
	}

	MockResponse submitAsk(HttpUrl u, JsonObject off) {
		if (asset(q(u, "asset_id"), null, off) == null || asset(q(u, "asset_id"), q(u, "task_id"), off) == null) return err(3003, NOT_EDITABLE);
		if (q(u, "respondent_name").trim().isEmpty() || q(u, "respondent_type").isEmpty()) return err(4003, "Respondent name and type are required");
		JsonObject k = o("uid", st.id("Q"), "officer_id", s(off, "uid"), "create_time", now());
		for (String x : new String[]{"task_id", "asset_id", "respondent_name", "respondent_type", "evaluation", "remark"}) k.addProperty(x, q(u, x));
		st.arr("asks").add(k);
		return ok(o("uid", s(k, "uid")));
	}

	MockResponse askList(HttpUrl u, JsonObject off) {
		if (asset(q(u, "asset_id"), q(u, "task_id"), off) == null) return err(3003, "Asset not found in this task");
		return ok(o("ask_list", list(st.all("asks", k -> s(k, "asset_id").equals(q(u, "asset_id")) && s(k, "task_id").equals(q(u, "task_id"))))));
	}

	// ---- account
	MockResponse password(HttpUrl u, JsonObject off) {
		if (!s(off, "password").equals(q(u, "old_password"))) return err(1005, "The old password is wrong");
		if (q(u, "new_password").length() < 6) return err(1006, "The new password must have at least 6 characters");
		off.addProperty("password", q(u, "new_password"));
		return ok(null);
	}

	MockResponse avatar(HttpUrl u, JsonObject off) {
		if (q(u, "image_url").isEmpty()) return err(1007, "image_url is empty");
		off.addProperty("user_icon", q(u, "image_url"));
		return ok(o("user_icon", q(u, "image_url")));
	}

	// ---- libraries
	JsonObject client(String cc, String phone) {
		for (JsonObject c : st.all("clients", c -> s(c, "country_code").equals(cc) && s(c, "phone_number").equals(phone))) return c;
		return null;
	}

	JsonObject ownLib(HttpUrl u, JsonObject off) {
		JsonObject l = st.find("libs", "uid", q(u, "lib_id"));
		return l != null && s(l, "officer_id").equals(s(off, "uid")) ? l : null;
	}

	MockResponse libSave(HttpUrl u, JsonObject off, JsonObject l) {
		String name = q(u, "client_name").trim(), cc = q(u, "country_code").replace("+", ""), phone = q(u, "phone_number").trim();
		if (l == null && !q(u, "lib_id").isEmpty()) return err(5001, "Library entry not found");
		if (name.isEmpty() || phone.isEmpty()) return err(5002, "Client name and phone number are required");
		for (JsonObject x : st.all("libs", x -> s(x, "officer_id").equals(s(off, "uid")) && s(x, "country_code").equals(cc) && s(x, "phone_number").equals(phone)))
			if (x != l) return err(11090, "This phone number is already in your library");
		JsonObject c = client(cc, phone);
		int member = c == null ? 0 : num(s(c, "member_id"));
		if (l != null && "1".equals(q(u, "have_offline_pic")) && member != num(s(l, "member_id")))
			return err(11092, "Offline pictures exist for this client; upload them before changing the phone number");
		if (l == null) {
			l = o("uid", st.id("L"), "officer_id", s(off, "uid"), "create_time", now());
			st.arr("libs").add(l);
		}
		l.addProperty("client_name", name);
		l.addProperty("country_code", cc);
		l.addProperty("phone_number", phone);
		l.addProperty("member_id", member);
		l.addProperty("cid", s(c, "cid"));
		l.addProperty("member_image", s(c, "member_image"));
		return ok(o("uid", s(l, "uid")));
	}

	MockResponse libDelete(HttpUrl u, JsonObject off) {
		JsonObject l = ownLib(u, off);
		if (l == null) return err(5001, "Library entry not found");
		st.remove("libs", "uid", s(l, "uid"));
		for (String k : new String[]{"location_libs", "picture_libs"}) while (st.remove(k, "lib_id", s(l, "uid"))) ;
		return ok(null);
	}

	MockResponse ownDelete(String table, String key, String id, JsonObject off) {
		JsonObject x = st.find(table, key, id);
		if (x == null || !s(x, "officer_id").equals(s(off, "uid"))) return err(5003, "Entry not found");
		st.remove(table, key, id);
		return ok(null);
	}

	/** The library screens send the client's CID as member_id; this is the CID of the task's client. */
	String taskMember(HttpUrl u, JsonObject off) {
		JsonObject t = st.find("tasks", "uid", q(u, "task_id"));
		return t == null || !visible(t, off) ? null : s(t, "client_cid");
	}

	static boolean id(String v) { return !v.isEmpty() && !v.equals("0"); }

	MockResponse locationList(HttpUrl u, JsonObject off) {
		String lib = q(u, "lib_id"), member = u.queryParameter("task_id") != null ? taskMember(u, off) : q(u, "member_id");
		if (member == null) return err(3001, "Task not found");
		return ok(o("list", list(st.all("location_libs", x -> id(lib) && s(x, "lib_id").equals(lib) || id(member) && s(x, "member_id").equals(member)))));
	}

	MockResponse locationAdd(HttpUrl u, JsonObject off) {
		try {
			double lat = Double.parseDouble(q(u, "coord_x")), lng = Double.parseDouble(q(u, "coord_y"));
			if (!id(q(u, "lib_id")) && !id(q(u, "member_id"))) return err(5004, "lib_id or member_id is required");
			st.arr("location_libs").add(o("location_id", st.id("P"), "officer_id", s(off, "uid"), "lib_id", q(u, "lib_id"), "member_id", q(u, "member_id"),
					"coord_x", lat, "coord_y", lng, "location", q(u, "location"), "remark", q(u, "remark"), "create_time", now()));
			return ok(null);
		} catch (NumberFormatException e) {
			return err(3008, "Invalid coordinates");
		}
	}

	MockResponse pictureList(HttpUrl u, JsonObject off) {
		String lib = q(u, "lib_id"), member = u.queryParameter("task_id") != null ? taskMember(u, off) : "";
		if (member == null) return err(3001, "Task not found");
		return ok(o("images", list(st.all("picture_libs", x -> id(lib) && s(x, "lib_id").equals(lib) || id(member) && s(x, "member_id").equals(member)))));
	}

	MockResponse pictureAdd(HttpUrl u, JsonObject off) {
		JsonObject l = ownLib(u, off);
		if (l == null) return err(5001, "Library entry not found");
		JsonArray in = jarr(q(u, "image_list"));
		if (in == null) return err(3007, "image_list is not a JSON array");
		for (JsonElement e : in) if (s(e.getAsJsonObject(), "image_url").isEmpty()) return err(3007, "image_url is empty");
		for (JsonElement e : in)
			st.arr("picture_libs").add(o("uid", st.id("M"), "officer_id", s(off, "uid"), "lib_id", s(l, "uid"), "member_id", s(l, "cid"),
					"img_path", s(e.getAsJsonObject(), "image_url"), "image_source", num(s(e.getAsJsonObject(), "image_source")), "orientation", "0", "create_time", now()));
		return ok(o("count", in.size()));
	}

	MockResponse pictureDelete(HttpUrl u, JsonObject off) {
		int n = 0;
		for (String id : q(u, "image_ids").split(",")) {
			JsonObject x = st.find("picture_libs", "uid", id.trim());
			if (x != null && s(x, "officer_id").equals(s(off, "uid")) && st.remove("picture_libs", "uid", id.trim())) n++;
		}
		return n == 0 ? err(5003, "No picture deleted") : ok(o("count", n));
	}

	// ---- uploads
	MockResponse put(String path, byte[] body) throws Exception {
		st.putFile(path, body);
		String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
		return new MockResponse().setHeader("ETag", "\"" + md5 + "\"").setHeader("x-oss-request-id", UUID.randomUUID().toString());
	}

	MockResponse formUpload(RecordedRequest r) {
		Map<String, byte[]> p = multipart(r.getHeader("Content-Type"), r.getBody().readByteArray());
		byte[] file = p.get("file");
		if (file == null) return new MockResponse().setResponseCode(400).setBody("{\"code\":400,\"message\":\"file is missing\"}");
		String key = p.containsKey("save-key") ? new String(p.get("save-key"), StandardCharsets.UTF_8) : null;
		if (key == null && p.containsKey("policy"))
			key = s(JsonParser.parseString(new String(Base64.getDecoder().decode(new String(p.get("policy"), StandardCharsets.UTF_8).trim()), StandardCharsets.UTF_8)).getAsJsonObject(), "save-key");
		String fn = p.containsKey("file.filename") ? new String(p.get("file.filename"), StandardCharsets.UTF_8) : "upload.jpg";
		String d = new SimpleDateFormat("yyyy MM dd").format(new Date());
		key = (key == null || key.isEmpty() ? "other/{year}{mon}{day}{random32}{.suffix}" : key).replace("{year}", d.substring(0, 4)).replace("{mon}", d.substring(5, 7))
				.replace("{day}", d.substring(8)).replace("{random32}", hex32())
				.replace("{.suffix}", fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "").replace("{filename}", fn.replaceAll("\\.[^.]*$", ""));
		st.putFile(key, file);
		return body("application/json", OUT.toJson(o("code", 200, "message", "ok", "url", norm(key), "time", System.currentTimeMillis() / 1000, "file_size", file.length)));
	}
}
