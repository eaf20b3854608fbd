package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static com.talrato.pcf.BrowseTest.click;
import static com.talrato.pcf.BrowseTest.confirm;
import static com.talrato.pcf.BrowseTest.dialogShows;
import static com.talrato.pcf.BrowseTest.items;
import static com.talrato.pcf.BrowseTest.login;
import static com.talrato.pcf.BrowseTest.pullUp;
import static com.talrato.pcf.BrowseTest.startMain;
import static com.talrato.pcf.BrowseTest.tap;
import static com.talrato.pcf.BrowseTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrato.pcf.view.entity.browse.BrowseContentEntity;
import com.talrato.pcf.view.ui.home.SearchActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.zz.zz.base.fast.FastBaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Home tab: keyword search, photo search and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        BrowseTest.logout();
    }

    @After
    public void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static SearchActivity search(MainActivity main, String key) {
        ((EditText) main.findViewById(R.id.ss_et)).setText(key);
        tap(main.findViewById(R.id.ss_ll));
        return next(main, SearchActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static List<BrowseContentEntity> results(Activity a) {
        return ((FastBaseAdapter<BrowseContentEntity>) items(a, R.id.recycler_view).getAdapter()).getData();
    }

    @Test
    public void guestSearchesByKeywordInOneCategory() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ss_ll));
        assertTrue(toastIs("请输入关键词"));
        waitUntil("categories", () -> {
            tap(main.findViewById(R.id.type_tv));
            return BrowseTest.findText(main.getWindow().getDecorView(), "瓷器") != null;
        });
        click(main, "瓷器");
        click(main, "确定");
        assertEquals("瓷器", ((TextView) main.findViewById(R.id.type_tv)).getText().toString());
        SearchActivity s = search(main, "清");
        assertEquals("1", s.getIntent().getStringExtra("id"));
        waitUntil("results", () -> results(s).size() == 1);
        assertEquals("清康熙五彩花鸟盘", results(s).get(0).getTitle());
        // guests get page 1 and a login prompt instead of paging
        waitUntil("footer", () -> s.findViewById(R.id.more_tv) != null);
        tap(s.findViewById(R.id.more_tv));
        confirm("您还未登录\n是否立即登录");
        next(s, LoginActivity.class);

        SearchActivity none = search(main, "不存在的宝贝");
        waitUntil("nothing found", () -> toastIs("未找到相关内容"));
        assertTrue(results(none).isEmpty());
    }

    @Test
    public void loggedInSearchPagesOn() throws Exception {
        login("lisi");
        MainActivity main = startMain();
        RecyclerView tags = items(main, R.id.home_rv);
        waitUntil("hot tags", () -> tags.getAdapter().getItemCount() > 0);
        BrowseTest.clickItem(tags, 0, R.id.tv);
        SearchActivity s = next(main, SearchActivity.class);
        assertEquals("青花瓷", s.getIntent().getStringExtra("key"));
        waitUntil("results", () -> results(s).size() == 1);
        assertNull(s.findViewById(R.id.more_tv));
        pullUp(s.findViewById(R.id.spring_view));
        waitUntil("page 2", () -> toastIs("没有更多数据了"));
        assertEquals(1, results(s).size());
    }

    @Test
    public void vipSearchesByPhotoRankedByColour() throws Exception {
        login("zhangsan");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.cameraIv));
        waitUntil("sheet", () -> dialogShows("从相册中选择"));
        tap(BrowseTest.dialogText("从相册中选择"));
        Intent picker = shadowOf(main).getNextStartedActivity();
        // the host's part: the gallery hands back one compressed red photo
        File photo = File.createTempFile("photo", ".png");
        Files.copy(new File("stubs/server/files/red.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        SearchActivity s = next(main, SearchActivity.class);
        assertEquals(1, s.getIntent().getIntExtra("type", 0));
        waitUntil("results", () -> results(s).size() == 16);
        assertTrue(results(s).get(0).getPreview().endsWith("red.png"));
        assertTrue(results(s).get(1).getPreview().endsWith("red.png"));
        pullUp(s.findViewById(R.id.spring_view));
        waitUntil("page 2", () -> results(s).size() == 18);
    }

    @Test
    public void photoSearchAsksGuestsToLogInAndOthersToJoinVip() throws Exception {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.cameraIv));
        waitUntil("code 11", () -> dialogShows("请先登陆"));
        confirm("请先登陆");
        next(main, LoginActivity.class);

        login("lisi");
        tap(main.findViewById(R.id.cameraIv));
        waitUntil("code 12", () -> dialogShows("照片搜索仅针对VIP开放"));
        confirm("照片搜索仅针对VIP开放");
        next(main, VipActivity.class);
    }

    /** www.baidu.com, which the version check GETs first, is out of reach here: its reply is taken as given. */
    @Implements(value = DownloadBuilder.class, isInAndroidSdk = false)
    public static class ShadowDownloadBuilder {
        @RealObject
        DownloadBuilder real;

        @Implementation
        protected void executeMission(Context context) {
            RequestVersionListener listener = ReflectionHelpers.getField(real, "mListener");
            UIData ui = listener.onRequestVersionSuccess(real, "");
            ReflectionHelpers.callInstanceMethod(real, "showVersionDialog",
                    ClassParameter.from(Context.class, context), ClassParameter.from(UIData.class, ui));
        }
    }

    @Test
    @Config(shadows = ShadowDownloadBuilder.class, instrumentedPackages = "com.allenliu.versionchecklib")
    public void updateDialogWhenServerHasNewerVersion() throws Exception {
        Field f = Store.class.getDeclaredField("versions");
        f.setAccessible(true);
        Store.Version v = ((List<Store.Version>) f.get(AppTestSupport.server().store())).get(0);
        v.version = 2;
        try {
            MainActivity main = startMain();
            waitUntil("update dialog", () -> dialogShows("您有新的版本可以更新了"));
            android.app.AlertDialog d = null;
            for (android.app.Dialog x : ShadowDialog.getShownDialogs()) {
                if (x instanceof android.app.AlertDialog) d = (android.app.AlertDialog) x;
            }
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(AppTestSupport.server().baseUrl() + "files/app-release.apk", view.getDataString());
        } finally {
            v.version = 1;
        }
    }
}
