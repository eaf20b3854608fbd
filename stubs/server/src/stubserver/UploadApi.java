// Stand-in backend for this project: App/ShopUser/up_img and up_video (uploaded files, served at /files/NAME).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class UploadApi {

    /** An uploaded file: id, title, the stored file name. */
    static class Attachment {
        int id;
        String title;
        String file;
    }

    private static final Map<Store, List<Attachment>> ATTACHMENTS = new WeakHashMap<>();

    static void register(StubServer s) {
        s.route("App/ShopUser/up_img", r -> upload(r, "file", false));
        s.route("App/ShopUser/up_video", r -> upload(r, "video", true));
    }

    static List<Attachment> list(Store store) {
        return ATTACHMENTS.computeIfAbsent(store, k -> new ArrayList<>());
    }

    /** up_img: {attachment}; up_video: {video_attachment, img_attachment} (the cover is a placeholder picture). */
    static StubServer.Reply upload(Request r, String field, boolean video) throws IOException {
        if (r.user() == null) return fail(UserApi.LOGIN_FIRST);
        Request.Upload f = r.files.get(field);
        if (f == null || f.bytes.length == 0) return fail("上传失败");
        String name = f.filename == null ? "" : f.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : video ? "mp4" : "jpg";
        Attachment a = add(r.store, name, save(r, f.bytes, ext));
        if (!video) return ok("上传成功", json("attachment", view(r, a)));
        Attachment cover = add(r.store, "cover.png", "gray.png");
        return ok("上传成功", json("video_attachment", view(r, a), "img_attachment", view(r, cover)));
    }

    static Attachment add(Store store, String title, String file) {
        Attachment a = new Attachment();
        a.id = list(store).size() + 1;
        a.title = title;
        a.file = file;
        list(store).add(a);
        return a;
    }

    /** Writes the bytes to files/ under a new name and returns that name. */
    static String save(Request r, byte[] bytes, String ext) throws IOException {
        String name = "upload_" + UUID.randomUUID().toString().replace("-", "") + "." + ext.replaceAll("[^a-z0-9]", "");
        Files.write(r.store.file(name).toPath(), bytes);
        return name;
    }

    static JSONObject view(Request r, Attachment a) {
        return StubServer.json("id", a.id, "title", a.title, "url", a.file, "full_url", r.url(a.file));
    }

    /** The attachment with the id as JSON, or null. */
    static JSONObject attachment(Request r, int id) {
        for (Attachment a : list(r.store)) {
            if (a.id == id) return view(r, a);
        }
        return null;
    }
}
