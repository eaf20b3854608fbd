// Stand-in backend for this project: antique details, photo-search rights, favourites, downloads and articles.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/** State of this area lives here, one instance per server; articles come from data.json's "antique" key. */
class AntiqueApi {

    public static class Article {
        public String id;
        public String title;
        public String inputtime;
        public String content;
    }

    private final Store store;
    private final List<Article> articles;
    /** picture id -> times its detail was opened */
    private final Map<String, Integer> browses = new HashMap<>();
    /** picture id -> times it was downloaded */
    private final Map<String, Integer> downloads = new HashMap<>();
    /** user id -> favourite picture ids, in the order added */
    private final Map<Integer, Set<String>> favourites = new HashMap<>();
    /** user id -> downloaded picture ids, in the order last downloaded */
    private final Map<Integer, Set<String>> downloaded = new HashMap<>();

    private AntiqueApi(Store store) throws IOException {
        this.store = store;
        String text = new String(Files.readAllBytes(new File(store.home, "data.json").toPath()), StandardCharsets.UTF_8);
        JSONObject area = JSON.parseObject(text).getJSONObject("antique");
        List<Article> list = area == null ? null : area.getJSONArray("articles").toJavaList(Article.class);
        articles = list == null ? new ArrayList<>() : list;
    }

    static void register(StubServer s) throws IOException {
        AntiqueApi a = new AntiqueApi(s.store());
        s.route("App/Index/antiqueListPhoto", a::photoRight);
        s.route("App/Index/antiqueDetails", a::details);
        s.route("App/User/addFavorite", a::addFavorite);
        s.route("App/User/delFavorite", a::delFavorite);
        s.route("App/User/myFavorite", r -> a.list(r, a.favourites, false));
        s.route("App/Index/downloadPage", a::downloadPage);
        s.route("App/Index/download", a::download);
        s.route("App/User/download", r -> a.list(r, a.downloaded, true));
        s.route("App/Index/materials", a::materials);
        s.route("App/Index/informationDetails", a::informationDetails);
    }

    /** Photo search is for VIP users: 1 yes, 11 not logged in, 12 not VIP. */
    StubServer.Reply photoRight(Request r) {
        Store.User u = r.user();
        if (u == null) return reply(11, UserApi.LOGIN_FIRST, null);
        if (!"yes".equals(u.isvip)) return reply(12, "照片搜索仅针对VIP开放", null);
        return ok(null);
    }

    StubServer.Reply details(Request r) throws IOException {
        int at = indexOf(r.str("id"));
        if (at < 0) return fail("图片不存在");
        Store.Picture p = store.pictures.get(at);
        browses.merge(p.id, 1, Integer::sum);
        JSONArray similar = new JSONArray();
        for (Store.Picture q : store.pictures) {
            if (q != p && q.category.equals(p.category)) {
                similar.add(json("thumbnail", r.url(q.image), "title", q.title, "date", q.date));
            }
        }
        int likes = 0;
        for (Set<String> ids : favourites.values()) if (ids.contains(p.id)) likes++;
        Store.User u = r.user();
        boolean liked = u != null && favourites.getOrDefault(u.id, new LinkedHashSet<>()).contains(p.id);
        File f = store.file(p.image);
        String name = p.image.substring(p.image.lastIndexOf('.') + 1);
        JSONObject o = json("id", p.id, "title", p.title, "date", p.date, "description", p.description,
                "preview", r.url(p.image), "extension", name, "categories_name", categoryName(p.category),
                "resolution", resolution(f), "size", size(f), "browseCount", browses.get(p.id),
                "likeCount", likes, "downloadCount", downloads.getOrDefault(p.id, 0), "is_like", liked ? 1 : 0,
                "pre_id", at > 0 ? Integer.parseInt(store.pictures.get(at - 1).id) : 0,
                "next_id", at + 1 < store.pictures.size() ? Integer.parseInt(store.pictures.get(at + 1).id) : 0);
        o.put("tags", new JSONArray(new ArrayList<Object>(p.tags)));
        o.put("similarPic", similar);
        return ok(o);
    }

    StubServer.Reply addFavorite(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(UserApi.LOGIN_FIRST);
        if (indexOf(r.str("id")) < 0) return fail("图片不存在");
        favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(r.str("id"));
        return ok("收藏成功", null);
    }

    StubServer.Reply delFavorite(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(UserApi.LOGIN_FIRST);
        Set<String> ids = favourites.get(u.id);
        if (ids == null || !ids.remove(r.str("id"))) return fail("未收藏该图片");
        return ok("已取消收藏", null);
    }

    /** The sizes a picture can be downloaded in: its image file, as it is served. */
    StubServer.Reply downloadPage(Request r) throws IOException {
        if (r.user() == null) return fail(UserApi.LOGIN_FIRST);
        int at = indexOf(r.str("id"));
        if (at < 0) return fail("图片不存在");
        Store.Picture p = store.pictures.get(at);
        File f = store.file(p.image);
        JSONArray stock = new JSONArray();
        stock.add(json("id", "s" + p.id, "resolution", resolution(f), "size", size(f)));
        return ok(json("stock", stock));
    }

    /** id is a stock id from downloadPage; records the download and answers the file's URL. */
    StubServer.Reply download(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(UserApi.LOGIN_FIRST);
        String id = r.str("id");
        int at = id.startsWith("s") ? indexOf(id.substring(1)) : -1;
        if (at < 0) return fail("下载资源不存在");
        Store.Picture p = store.pictures.get(at);
        Set<String> mine = downloaded.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        mine.remove(p.id);
        mine.add(p.id);
        downloads.merge(p.id, 1, Integer::sum);
        return ok(json("url", r.url(p.image)));
    }

    /** Favourites (oldest first, id = record) or downloads (latest first, id = picture) of the user. */
    private StubServer.Reply list(Request r, Map<Integer, Set<String>> byUser, boolean latestFirst) {
        Store.User u = r.user();
        if (u == null) return fail(UserApi.LOGIN_FIRST);
        List<String> ids = new ArrayList<>(byUser.getOrDefault(u.id, new LinkedHashSet<>()));
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            String pid = ids.get(latestFirst ? ids.size() - 1 - i : i);
            Store.Picture p = store.pictures.get(indexOf(pid));
            list.add(json("id", latestFirst ? pid : u.id + "-" + pid, "images_id", pid, "title", p.title,
                    "thumbnail", r.url(p.image), "date", p.date));
        }
        return ok(json("list", list));
    }

    /** Articles whose title or text holds `key`, 10 per `page`. */
    StubServer.Reply materials(Request r) {
        String key = r.str("key");
        List<Article> found = new ArrayList<>();
        for (Article a : articles) {
            if (key.isEmpty() || a.title.contains(key) || a.content.contains(key)) found.add(a);
        }
        JSONArray list = new JSONArray();
        for (Article a : StubServer.page(found, r.num("page", 1), 10)) {
            list.add(json("id", a.id, "title", a.title, "inputtime", a.inputtime));
        }
        return ok(list);
    }

    StubServer.Reply informationDetails(Request r) {
        for (Article a : articles) {
            if (a.id.equals(r.str("id"))) {
                return ok(json("id", a.id, "title", a.title, "inputtime", a.inputtime, "contentx", a.content));
            }
        }
        return fail("资料不存在");
    }

    private int indexOf(String id) {
        for (int i = 0; i < store.pictures.size(); i++) {
            if (store.pictures.get(i).id.equals(id)) return i;
        }
        return -1;
    }

    private String categoryName(String id) {
        for (Store.Category c : store.categories) {
            if (c.id.equals(id)) return c.name;
        }
        return "";
    }

    private static String resolution(File f) throws IOException {
        BufferedImage img = f != null && f.isFile() ? ImageIO.read(f) : null;
        return img == null ? "" : img.getWidth() + "*" + img.getHeight();
    }

    private static String size(File f) {
        long n = f != null && f.isFile() ? f.length() : 0;
        return n < 1024 ? n + "B" : String.format("%.1fKB", n / 1024.0);
    }
}
