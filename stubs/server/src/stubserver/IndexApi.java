// Stand-in backend for this project: App/Index/* (hot tags, categories, app version, antique pictures).
package stubserver;

import com.alibaba.fastjson.JSONArray;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class IndexApi {

    static void register(StubServer s) {
        s.route("App/Index/tags", IndexApi::tags);
        s.route("App/Index/index", IndexApi::index);
        s.route("App/Index/last_app", IndexApi::lastApp);
        s.route("App/Index/antiqueList", IndexApi::antiqueList);
    }

    static StubServer.Reply tags(Request r) {
        return ok(new JSONArray(new ArrayList<Object>(r.store.tags)));
    }

    /** Categories in seed order; type=1 (the home picker) leaves out the tiles that open screens. */
    static StubServer.Reply index(Request r) {
        boolean onlyFilters = r.str("type").equals("1");
        JSONArray list = new JSONArray();
        for (Store.Category c : r.store.categories) {
            if (onlyFilters && c.special) continue;
            list.add(json("id", c.id, "name", c.name));
        }
        return ok(list);
    }

    static StubServer.Reply lastApp(Request r) {
        int type = r.num("type", 1);
        for (Store.Version v : r.store.versions) {
            if (v.type == type) {
                return ok(json("version", v.version, "url", r.url(v.url), "is_forcibly", v.is_forcibly));
            }
        }
        return fail("暂无版本信息");
    }

    /**
     * Pictures filtered by category `id` and by `key` (title, tags or description), `num` (16)
     * per `page`. search_type=1 (VIP only) sends a base64 image as `key` and ranks by likeness instead.
     * Guests get only the first page of a keyword search.
     */
    static StubServer.Reply antiqueList(Request r) throws IOException {
        String category = r.str("id");
        String key = r.str("key");
        if (!key.isEmpty() && r.user() == null && r.num("page", 1) > 1) return fail(UserApi.LOGIN_FIRST);
        List<Store.Picture> found = new ArrayList<>();
        for (Store.Picture p : r.store.pictures) {
            if (!category.isEmpty() && !category.equals(p.category)) continue;
            if (r.num("search_type", 0) != 1 && !key.isEmpty() && !matches(p, key)) continue;
            found.add(p);
        }
        if (r.num("search_type", 0) == 1) {
            Store.User u = r.user();
            if (u == null || !"yes".equals(u.isvip)) return fail("照片搜索仅针对VIP开放");
            int[] wanted = averageColour(decodeDataUri(key));
            if (wanted == null) return fail("图片识别失败，请换一张照片");
            found = rankByLikeness(r.store, found, wanted);
        }
        JSONArray list = new JSONArray();
        for (Store.Picture p : StubServer.page(found, r.num("page", 1), r.num("num", 16))) {
            list.add(json("id", p.id, "preview", r.url(p.image), "title", p.title, "date", p.date));
        }
        return ok(list);
    }

    private static boolean matches(Store.Picture p, String key) {
        String k = key.toLowerCase();
        if (p.title != null && p.title.toLowerCase().contains(k)) return true;
        if (p.description != null && p.description.toLowerCase().contains(k)) return true;
        for (String t : p.tags) {
            if (t.toLowerCase().contains(k) || k.contains(t.toLowerCase())) return true;
        }
        return false;
    }

    // Image search: pictures whose image's average colour is nearest to the photo's come first.
    private static List<Store.Picture> rankByLikeness(Store store, List<Store.Picture> pictures, int[] wanted)
            throws IOException {
        Map<Store.Picture, Integer> distance = new HashMap<>();
        List<Store.Picture> ranked = new ArrayList<>();
        for (Store.Picture p : pictures) {
            File f = store.file(p.image);
            int[] c = f != null && f.isFile() ? averageColour(ImageIO.read(f)) : null;
            if (c == null) continue;
            int d = 0;
            for (int i = 0; i < 3; i++) d += (c[i] - wanted[i]) * (c[i] - wanted[i]);
            distance.put(p, d);
            ranked.add(p);
        }
        ranked.sort(Comparator.comparingInt(distance::get));
        return ranked;
    }

    private static BufferedImage decodeDataUri(String key) {
        try {
            String b64 = key.substring(key.indexOf(',') + 1);
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static int[] averageColour(BufferedImage img) {
        if (img == null) return null;
        long r = 0, g = 0, b = 0;
        int step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 64);
        int n = 0;
        for (int y = 0; y < img.getHeight(); y += step) {
            for (int x = 0; x < img.getWidth(); x += step) {
                int rgb = img.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        return n == 0 ? null : new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }
}
