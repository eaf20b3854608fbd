// Stand-in backend for this project: the in-memory state, seeded from stubs/server/data.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state of the stand-in server. Callers hold the Store's monitor (StubServer does it for
 * every request), so nothing here locks on its own.
 */
public class Store {

    public static class User {
        public int id;
        public String name;
        public String password;
        public String tel;
        public String avatar;
        public String isvip;
        public int viptype;
        public String wx_code;
        public String jg_register_id;
        /** Real-name record (App/User/realName_*): status null = none, 0 = face check pending, 1 = passed, 3 = failed. */
        public String real_name;
        public String real_card;
        public Integer real_status;
    }

    public static class Category {
        public String id;
        public String name;
        /** A tile that opens a screen instead of filtering (positions 9..12 of the browse grid). */
        public boolean special;
    }

    public static class Picture {
        public String id;
        public String category;
        public String title;
        public List<String> tags = new ArrayList<>();
        public String image;
        public String date;
        public String description;
    }

    public static class Story {
        public int id;
        public int type;
        public int user_id;
        public String title;
        public String desc;
        public String price;
        public int want_num;
        public List<String> images = new ArrayList<>();
        public int status;
        public String city;
        public boolean recommend;
        public String time;
        /** Category of App/ShopStory/category (0 = none). */
        public int cid;
        /** Goods: stock, and the spec, size and shape texts. */
        public int num;
        public String spec;
        public String size;
        public String shape;
        public int look_num;
        public int share_num;
        /** Attachment ids (0 = none) of an uploaded video and its cover. */
        public int video_id;
        public int video_cover_id;
    }

    /** A comment on a story (comment_id 0) or a reply in the thread of comment comment_id. */
    public static class Comment {
        public int id;
        public int story_id;
        public int user_id;
        public int comment_id;
        /** The reply this one answers (0 = the thread's comment). */
        public int reply_id;
        public String content;
        public String city;
        public long time;
    }

    /** A user's mark on something: a like or collection of a story, a follow of a user, a vote (type 1 up, 2 down). */
    public static class Mark {
        public int user_id;
        public int target_id;
        public int type;

        public Mark() {
        }

        Mark(int userId, int targetId, int type) {
            user_id = userId;
            target_id = targetId;
            this.type = type;
        }
    }

    /** An uploaded file (a video or its cover), served at /files/file. */
    public static class Attachment {
        public int id;
        public String file;
    }

    /** A buyer's review of a seller (the seller's profile lists them). */
    public static class Review {
        public int id;
        public int user_id;
        public int seller_id;
        public String content;
        public List<String> images = new ArrayList<>();
        public String time;
    }

    public static class Version {
        public int type;
        public int version;
        public String url;
        public int is_forcibly;
    }

    private final SecureRandom random = new SecureRandom();

    final File home;
    final String agree;
    final String policy;
    final String defaultAvatar;
    final List<String> tags;
    final List<Version> versions;
    final List<User> users;
    final List<Category> categories;
    final List<Picture> pictures;
    final List<Story> stories;
    /** The market's seed: regions, the located city, story categories. */
    final JSONObject market;
    /** token -> user id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** tel -> last SMS code sent */
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Comment> comments;
    /** story likes (zan), story collections, user follows (target = followed user), comment votes */
    final List<Mark> zans;
    final List<Mark> collects;
    final List<Mark> follows;
    final List<Mark> commentVotes;
    final List<Attachment> attachments = new ArrayList<>();
    final List<Review> reviews;
    /** The feedback sent, oldest first. */
    final List<AccountApi.Feedback> feedbacks = new ArrayList<>();
    /** Files uploaded while running; served at /files/name like the files under home/files. */
    final File uploads;
    private int uploadCount;

    Store(File home) throws IOException {
        this.home = home;
        String text = new String(Files.readAllBytes(new File(home, "data.json").toPath()), StandardCharsets.UTF_8);
        JSONObject seed = JSON.parseObject(text);
        agree = seed.getString("agree");
        policy = seed.getString("policy");
        defaultAvatar = seed.getString("default_avatar");
        tags = list(seed, "tags", String.class);
        versions = list(seed, "versions", Version.class);
        users = list(seed, "users", User.class);
        categories = list(seed, "categories", Category.class);
        pictures = list(seed, "pictures", Picture.class);
        stories = list(seed, "stories", Story.class);
        JSONObject market = seed.containsKey("market") ? seed.getJSONObject("market") : new JSONObject();
        comments = list(market, "comments", Comment.class);
        zans = list(market, "zans", Mark.class);
        collects = list(market, "collects", Mark.class);
        follows = list(market, "follows", Mark.class);
        commentVotes = list(market, "comment_votes", Mark.class);
        this.market = market;
        reviews = list(market, "reviews", Review.class);
        uploads = Files.createTempDirectory("stubserver-uploads").toFile();
        uploads.deleteOnExit();
    }

    private static <T> List<T> list(JSONObject seed, String key, Class<T> type) {
        List<T> list = seed.containsKey(key) ? seed.getJSONArray(key).toJavaList(type) : null;
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /** A file this server owns under files/, or null when the name is unsafe. */
    File file(String name) {
        if (name == null || name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")) {
            return null;
        }
        File uploaded = new File(uploads, name);
        return uploaded.isFile() ? uploaded : new File(new File(home, "files"), name);
    }

    /** Keeps uploaded bytes as a new file and returns its name (served at /files/name). */
    public String saveUpload(String ext, byte[] bytes) throws IOException {
        String name = "upload" + (++uploadCount) + "." + ext;
        File f = new File(uploads, name);
        Files.write(f.toPath(), bytes);
        f.deleteOnExit();
        return name;
    }

    /** Adds an attachment for a file and returns it. */
    public Attachment addAttachment(String file) {
        Attachment a = new Attachment();
        a.id = attachments.size() + 1;
        a.file = file;
        attachments.add(a);
        return a;
    }

    public User userById(int id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    public Story storyById(int id) {
        for (Story s : stories) {
            if (s.id == id) return s;
        }
        return null;
    }

    public Comment commentById(int id) {
        for (Comment c : comments) {
            if (c.id == id) return c;
        }
        return null;
    }

    public Attachment attachmentById(int id) {
        for (Attachment a : attachments) {
            if (a.id == id) return a;
        }
        return null;
    }

    /** The mark of the user on the target in the list, or null. */
    public static Mark mark(List<Mark> marks, int userId, int targetId) {
        for (Mark m : marks) {
            if (m.user_id == userId && m.target_id == targetId) return m;
        }
        return null;
    }

    /** Finds a user by user name or by phone number. */
    public User userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users) {
            if (account.equals(u.name) || account.equals(u.tel)) return u;
        }
        return null;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Issues a new token for the user; earlier tokens stay valid. */
    public String issueToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        String token = sb.toString();
        tokens.put(token, user.id);
        return token;
    }

    public User addUser(String name, String password, String tel) {
        User u = new User();
        int max = 0;
        for (User x : users) max = Math.max(max, x.id);
        u.id = max + 1;
        u.name = name;
        u.password = password;
        u.tel = tel;
        u.avatar = defaultAvatar;
        u.isvip = "no";
        u.viptype = 0;
        users.add(u);
        return u;
    }

    /** Makes and keeps a fresh 6-digit code for the phone number. */
    public String newSmsCode(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel, code);
        return code;
    }

    /** The code last sent to the phone number, or null. */
    public String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Checks a code and, when it matches, uses it up. */
    public boolean takeSmsCode(String tel, String code) {
        String kept = smsCodes.get(tel);
        if (kept == null || !kept.equals(code)) return false;
        smsCodes.remove(tel);
        return true;
    }
}
