// Stand-in backend for this project: App/ShopUser/up_img (an uploaded picture, served at /files/NAME).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class UploadApi {

    static void register(StubServer s) {
        s.route("App/ShopUser/up_img", UploadApi::upImg);
    }

    /** Keeps an uploaded picture (field "file") and answers {attachment:{id, full_url}}. */
    static StubServer.Reply upImg(Request r) throws Exception {
        if (r.user() == null) return fail(UserApi.LOGIN_FIRST);
        Request.Upload up = r.files.get("file");
        if (up == null || up.bytes.length == 0) return fail("上传失败");
        String name = up.filename == null ? "" : up.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        Store.Attachment a = r.store.addAttachment(r.store.saveUpload(ext.matches("[a-z0-9]{1,5}") ? ext : "jpg", up.bytes));
        return ok("上传成功", json("attachment", OrderApi.attachment(r, a.id)));
    }
}
