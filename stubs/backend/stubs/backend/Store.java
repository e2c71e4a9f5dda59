// Backend replacement for tests (stubs/backend): in-memory state seeded from seed.json, plus stored files.
// Start: java -cp <test classpath> stubs.backend.Backend [port]   (default 8089)
package stubs.backend;

import com.google.gson.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.zip.*;
import javax.imageio.ImageIO;

public class Store {
	public final JsonObject db;
	final Map<String, byte[]> files = new HashMap<>();
	private int nextId = 5000;

	public Store(JsonObject seed) {
		db = seed;
		days(db);
		for (JsonElement p : arr("images")) files.put(p.getAsString(), image(p.getAsString()));
		JsonObject v = db.getAsJsonObject("app_version");
		if (v != null) files.put(norm(s(v, "file_path")), apk(s(v, "version")));
	}

	/** Seed: -Dbackend.seed=file, else seed.json on the classpath (stubs/backend is a test resource root). */
	public static JsonObject loadSeed() throws IOException {
		String p = System.getProperty("backend.seed");
		InputStream in = p != null ? new FileInputStream(p) : Store.class.getResourceAsStream("seed.json");
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	/** Seed values written "today-N rest" become the date N days before the day the Store loads, then rest. */
	static void days(JsonElement e) {
		if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) days(x);
		if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("today-(\\d+)(.*)").matcher(x.getValue().isJsonPrimitive() ? x.getValue().getAsString() : "");
			if (m.matches()) x.setValue(new JsonPrimitive(java.time.LocalDate.now().minusDays(Long.parseLong(m.group(1))) + m.group(2)));
			else days(x.getValue());
		}
	}

	// ---- json helpers
	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
		return o;
	}

	static JsonElement el(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		return new JsonPrimitive(v.toString());
	}

	JsonArray arr(String k) {
		if (!db.has(k)) db.add(k, new JsonArray());
		return db.getAsJsonArray(k);
	}

	List<JsonObject> all(String k, Predicate<JsonObject> f) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(k)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
		return l;
	}

	JsonObject find(String k, String key, String val) {
		if (val == null || val.isEmpty()) return null;
		for (JsonObject x : all(k, x -> val.equals(s(x, key)))) return x;
		return null;
	}

	boolean remove(String k, String key, String val) {
		JsonArray a = arr(k);
		for (int i = 0; i < a.size(); i++)
			if (val.equals(s(a.get(i).getAsJsonObject(), key))) { a.remove(i); return true; }
		return false;
	}

	JsonObject config() { return db.getAsJsonObject("config"); }

	String state(String name) { return s(config().getAsJsonObject("task_status_define"), name); }

	synchronized String id(String prefix) { return prefix + (nextId++); }

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

	/** Address node texts by uid, from the compact [uid, pid, en, kh, zh_cn] rows. */
	JsonArray addressNode(String uid) {
		for (JsonElement e : arr("address")) if (e.getAsJsonArray().get(0).getAsString().equals(uid)) return e.getAsJsonArray();
		return null;
	}

	String addressText(String uid) {
		JsonArray n = addressNode(uid);
		return n == null ? "" : n.get(2).getAsString();
	}

	// ---- files
	static String norm(String path) {
		String p = path.replaceAll("^/+", "");
		int bang = p.indexOf('!');
		return bang > 0 ? p.substring(0, bang) : p;
	}

	synchronized void putFile(String path, byte[] b) { files.put(norm(path), b); }

	synchronized byte[] file(String path) { return files.get(norm(path)); }

	static String mime(String p) {
		p = p.toLowerCase();
		return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
				: p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
	}

	static byte[] image(String path) {
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		Color c = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
		for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, (x / 24 + y / 24) % 2 == 0 ? c.getRGB() : c.darker().getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try { ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out); } catch (IOException e) { throw new UncheckedIOException(e); }
		return out.toByteArray();
	}

	static byte[] apk(String version) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(out)) {
			z.putNextEntry(new ZipEntry("assets/version.txt"));
			z.write(("versionName=" + version + "\n").getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		} catch (IOException e) { throw new UncheckedIOException(e); }
		return out.toByteArray();
	}

	/** Multipart form: field name -> value bytes; a file part also gives "<name>.filename". */
	static Map<String, byte[]> multipart(String contentType, byte[] body) {
		Map<String, byte[]> parts = new HashMap<>();
		int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (bi < 0) return parts;
		byte[] sep = ("--" + contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, sep, 0);
		while (pos >= 0) {
			int start = pos + sep.length + 2, next = indexOf(body, sep, start);
			if (next < 0) break;
			int hEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (hEnd < 0 || hEnd > next) break;
			String head = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
			String name = attr(head, "name"), fileName = attr(head, "filename");
			if (name != null) {
				parts.put(name, Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2)));
				if (fileName != null) parts.put(name + ".filename", fileName.getBytes(StandardCharsets.UTF_8));
			}
			pos = next;
		}
		return parts;
	}

	private static String attr(String head, String a) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] b, byte[] p, int from) {
		outer:
		for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
			for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
			return i;
		}
		return -1;
	}
}
