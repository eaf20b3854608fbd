/*
 * Shows one picture's detail record and lets the user favorite it, step to the neighbouring
 * record, copy its text and download the picture into the device gallery. Every server call goes
 * through mPresenter.post with an endpoint path, and the reply comes back to onSuccess or onError
 * carrying that same path, so the switch cases there must match the strings passed to post.
 * Downloading is a three-request chain: the download-page request lists resources, picking one in
 * DownDialog asks for its URL, and downImage fetches that URL on an OkHttp background thread,
 * writes a file and registers it through saveImgToAlbum. mId and mDetailEntity hold the record
 * currently shown; the prev and next taps replace mId before reloading.
 */
package com.talrato.pcf.view.ui.browse;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.browse.BrowseDetailAdapter;
import com.talrato.pcf.view.adapter.browse.LabelAdapter;
import com.talrato.pcf.view.entity.browse.BrowseDetailEntity;
import com.talrato.pcf.view.entity.browse.DownEntity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.widgets.DownDialog;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * initView dereferences the bound fields such as mTitleBar directly, so they must already be
 * assigned by the binding class when it runs.
 */
@ContentView(R.layout.browse_detail_activity)
public class BrowseDetailActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.prve_img)
    ImageView mPrveImg;
    @BindView(R.id.next_img)
    ImageView mNextImg;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.label_rv)
    RecyclerView mLabelRv;
    @BindView(R.id.img_rv)
    RecyclerView mImgRv;
    @BindView(R.id.liulan_tv)
    TextView mLiulanTv;
    @BindView(R.id.xihuan_tv)
    TextView mXihuanTv;
    @BindView(R.id.xiazai_tv)
    TextView mXiazaiTv;
    @BindView(R.id.tplx_tv)
    TextView mTplxTv;
    @BindView(R.id.fbl_tv)
    TextView mFblTv;
    @BindView(R.id.fl_tv)
    TextView mFlTv;
    @BindView(R.id.wjdx_tv)
    TextView mWjdxTv;
    @BindView(R.id.down_ll)
    LinearLayout mDownLl;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private BrowseDetailAdapter mBrowseDetailAdapter = new BrowseDetailAdapter();
    private LabelAdapter mLabelAdapter = new LabelAdapter();
    private ImageView mLikeIv;
    /**
     * Last parsed detail record. It is null until the first detail reply arrives, which is why the
     * click handlers check it before use.
     */
    private BrowseDetailEntity mDetailEntity;
    /**
     * Decides whether a heart tap sends addFavorite or delFavorite. It is set from is_like on each
     * detail load and flipped on tap without waiting for the reply.
     */
    private boolean isLike = false;
    /**
     * Id of the record on screen, first read from the "id" extra and replaced on prev and next
     * taps; the favorite and download-page requests send this value.
     */
    private String mId;

    @Override
    protected void initPresenter() {
        // Gives the presenter its model and this view, so replies to post reach onSuccess and
        // onError here.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "图片详情");
        mId = getIntent().getStringExtra("id");

        // The favorite icon comes from a separately inflated layout added to the title bar as a
        // custom right action, so it is looked up by hand rather than bound.
        View view = View.inflate(this, R.layout.right_iv_layout, null);
        mLikeIv = view.findViewById(R.id.iv);
        mLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty authorization token is treated as logged out: the dialog offers the
                // login screen and the tap ends here with isLike unchanged.
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    FastDialog dialog = new FastDialog(BrowseDetailActivity.this);
                    dialog.setContent("您还未登录\n是否立即登录");
                    dialog.setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            startNewActivity(LoginActivity.class);
                        }
                    });
                    dialog.show();
                    return;
                }
                // The icon and isLike change at once, before the server answers; onSuccess does
                // nothing for the two favorite endpoints and onError shows no toast for them.
                if (isLike) {
//                    取消收藏
                    mPresenter.post(HttpUtils.params("id", mId), "App/User/delFavorite", false);
                    mLikeIv.setImageResource(R.mipmap.love);
                    isLike = false;
                } else {
//                    收藏
                    mPresenter.post(HttpUtils.params("id", mId), "App/User/addFavorite", false);
                    mLikeIv.setImageResource(R.mipmap.dislike);
                    isLike = true;
                }
            }
        });
        mTitleBar.addRightAction(mTitleBar.new ViewAction(view));

        // Tags are laid out three per row and similar pictures two per row.
        mLabelRv.setLayoutManager(new GridLayoutManager(this, 3));
        mLabelRv.setAdapter(mLabelAdapter);
        mImgRv.setLayoutManager(new GridLayoutManager(this, 2));
        mImgRv.setAdapter(mBrowseDetailAdapter);

        mBrowseDetailAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {

            }
        });

        // Loads the record for the id from the launching intent.
        queryData(mId);
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        // The loading dialog is hidden for every reply before dispatching on the path; a path with
        // no case falls through silently.
        hideDialog();
        switch (url) {
            case "App/Index/antiqueDetails":
//                详情数据
                mDetailEntity = CJSON.getResults(result, BrowseDetailEntity.class);
                // When parsing yields null, nothing on screen changes, so the previous record's
                // values stay visible.
                if (mDetailEntity != null) {
//                    标签
                    mLabelAdapter.setDataFirst(mDetailEntity.getTags());
//                    相似图片
                    mBrowseDetailAdapter.setDataFirst(mDetailEntity.getSimilarPic());
                    GlideUtils.loadImage3(this, mDetailEntity.getPreview(), mImg);
                    mTitleTv.setText(mDetailEntity.getTitle());
                    mTimeTv.setText(mDetailEntity.getDate());
                    mContentTv.setText(mDetailEntity.getDescription());
                    // Appending an empty string makes setText receive text rather than a number.
                    mLiulanTv.setText(mDetailEntity.getBrowseCount() + "");
                    mXihuanTv.setText(mDetailEntity.getLikeCount() + "");
                    mXiazaiTv.setText(mDetailEntity.getDownloadCount() + "");
                    mTplxTv.setText(mDetailEntity.getExtension());
                    mFlTv.setText(mDetailEntity.getCategories_name());
                    mFblTv.setText(mDetailEntity.getResolution());
                    mWjdxTv.setText(mDetailEntity.getSize());
                    ViseLog.e(mDetailEntity.getIs_like());
                    ViseLog.e(mDetailEntity.getIs_like() == 1);
                    ViseLog.e(mDetailEntity.getIs_like() == 0);
                    // Only is_like equal to 1 counts as favorited; 0 or any other value sets the
                    // not-favorited icon and state.
                    if (mDetailEntity.getIs_like() == 1) {
                        mLikeIv.setImageResource(R.mipmap.dislike);
                        isLike = true;
                    } else {
                        mLikeIv.setImageResource(R.mipmap.love);
                        isLike = false;
                    }
                    // A neighbour id of 0 means there is no record that way, so the arrow is
                    // hidden; for example pre_id 0 hides the previous arrow while a nonzero
                    // next_id keeps the next one.
                    if (mDetailEntity.getPre_id() == 0) {
                        mPrveImg.setVisibility(View.GONE);
                    } else {
                        mPrveImg.setVisibility(View.VISIBLE);
                    }
                    if (mDetailEntity.getNext_id() == 0) {
                        mNextImg.setVisibility(View.GONE);
                    } else {
                        mNextImg.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case "App/Index/downloadPage":
//                获取下载资源
                List<DownEntity> downEntityList = CJSON.getResultsArray(result, "stock", DownEntity.class);
                // A null or empty "stock" array gives a toast and no picker dialog.
                if (CollectionUtils.isNullOrEmpty(downEntityList)) {
                    showToast("没有获取到下载资源");
                } else {
                    DownDialog downDialog = new DownDialog(this).builder();
                    downDialog.setDownEntityList(downEntityList);
                    downDialog.setDownListener(new DownDialog.downListener() {
                        @Override
                        public void down(DownEntity downEntity) {
                            // The loading dialog shown here is hidden again by onSuccess or
                            // onError of the download request.
                            showDialog();
                            mPresenter.post(HttpUtils.params("id", downEntity.getId()), "App/Index/download", false);
                        }
                    });
                    downDialog.show();
                }
                break;
            case "App/Index/download":
//                获取下载链接
                String downloadUrl = CJSON.getResult(result, "url");
                ViseLog.e(downloadUrl);
                // The dialog is shown again with a download message; downImage's callbacks are
                // what hide it.
                showDialog("图片下载中");
                downImage(downloadUrl);
                break;
            // Favorite replies need no handling because the icon was already switched on tap.
            case "App/User/addFavorite":
//                收藏
                break;
            case "App/User/delFavorite":
//                取消收藏
                break;
        }
    }

    // 下载文件并保存到本地
    public void downImage(String url) {
        // The request runs asynchronously and OkHttp calls onFailure or onResponse on a background
        // thread, so every dialog and toast call is posted through runOnUiThread. A new client is
        // created for each download.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure before any response: hide the dialog and show the failure toast.
                runOnUiThread(() -> {
                    hideDialog();
                    showToast("图片下载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed on every way out, which also closes its body stream.
                try (Response closing = response) {
                    // An error status carries an error page, not the picture.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    //获取数据
                    InputStream is = response.body().byteStream();
                    //保存图片
                    String filePathDirectory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "gwtj" + File.separator;
                    // Files go to a fixed folder under the public Pictures directory. If mkdirs
                    // cannot create it, FileOutputStream throws and the catch below shows the
                    // failure toast.
                    final File file = new File(filePathDirectory);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The name is the current millisecond time followed by gw.png, so two
                    // downloads get distinct names unless they start in the same millisecond.
                    final File iconFile = new File(file + File.separator +
                            System.currentTimeMillis() + "gw.png");
                    try (FileOutputStream fos = new FileOutputStream(iconFile)) {
                        int len = 0;
                        // Copies 128 bytes at a time until read returns -1 at end of stream; len
                        // limits each write to the bytes actually read.
                        byte[] buffer = new byte[128];
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                    is.close();
                    // The boolean result is ignored, so the success toast depends only on the file
                    // being written.
                    saveImgToAlbum(BrowseDetailActivity.this, iconFile);
                    runOnUiThread(() -> {
                        hideDialog();
                        showToast("图片下载成功");
                    });
                } catch (Exception e) {
                    // Catches the non-success status thrown above as well as stream and file
                    // errors, and reports all of them with the same failure toast.
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        hideDialog();
                        showToast("图片下载失败");
                    });
                }
            }
        });
    }

    /**
     * Inserts a MediaStore row describing the file, copies the bytes into it when copyFileAfterQ
     * applies, then broadcasts a media-scan intent for the new uri. Any exception in these steps
     * is caught and reported as false.
     */
    public static boolean saveImgToAlbum(Context context, File file) throws Exception {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = getImageContentValues(file, System.currentTimeMillis());

            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            copyFileAfterQ(context, resolver, file, uri);

            // 通知图库更新
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(scanIntent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All three date columns get the same timestamp, and title and display name both use the file
     * name. DATA is the absolute path and SIZE is file.length(), so the file must be fully written
     * before this is called. On Android 10 and later RELATIVE_PATH places the entry under
     * DCIM/Camera.
     */
    public static android.content.ContentValues getImageContentValues(File file, long timestamp) throws Exception {
        android.content.ContentValues values = new android.content.ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        }
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(timestamp));
        values.put(MediaStore.Images.Media.DATE_MODIFIED, Long.valueOf(timestamp));
        values.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(timestamp));
        values.put(MediaStore.Images.Media.ORIENTATION, Integer.valueOf(0));
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        return values;
    }

    /**
     * Bytes are streamed into the MediaStore uri only when the device runs Android 10 or later and
     * the app also targets 10 or later; then the source file is marked for deletion when the
     * process exits. In every other case it returns without copying, and the row keeps only the
     * DATA path set earlier.
     */
    private static void copyFileAfterQ(Context context, ContentResolver resolver, File fileSource, Uri uriTarget) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            OutputStream out = resolver.openOutputStream(uriTarget, "w");
            Files.copy(fileSource.toPath(), out);
            out.close();
            fileSource.deleteOnExit();
        }
    }

    @Override
    public void onError(String error, String url) {
        // Favorite endpoints fall through to break and stay silent; every other path shows the
        // error text as a toast.
        hideDialog();
        switch (url) {
            case "App/User/addFavorite":
//                收藏
            case "App/User/delFavorite":
//                取消收藏
                break;
            default:
                showToast(error);
        }
    }

    private void queryData(String id) {
        // The loading dialog is hidden by onSuccess or onError of this request.
        showDialog();
        mPresenter.post(HttpUtils.params("id", id), "App/Index/antiqueDetails", false);
    }

    @OnClick({R.id.next_img, R.id.prve_img, R.id.img, R.id.down_ll, R.id.content_tv, R.id.title_tv})
    public void onViewClicked(View view) {
        // Receives clicks on the six views wired by the binding class.
        switch (view.getId()) {
            case R.id.title_tv:
                // Title and description are copied only after a record has loaded.
                if (mDetailEntity != null) {
                    AppUtils.copy2clipboard(this, mDetailEntity.getTitle());
                    showToast("复制成功");
                }
                break;
            case R.id.content_tv:
                if (mDetailEntity != null) {
                    AppUtils.copy2clipboard(this, mDetailEntity.getDescription());
                    showToast("复制成功");
                }
                break;
            case R.id.down_ll:
//                下载页面
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    FastDialog dialog = new FastDialog(this);
                    dialog.setContent("您还未登录\n是否立即登录");
                    dialog.setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            startNewActivity(LoginActivity.class);
                        }
                    });
                    dialog.show();
                    return;
                }
                showDialog();
                // Sends mId, which after a prev or next tap already holds the newly requested
                // record's id.
                mPresenter.post(HttpUtils.params("id", mId), "App/Index/downloadPage", false);
                break;
            case R.id.img:
                // Opens the full-screen viewer with a single-item list holding the preview URL;
                // nothing opens without a loaded record and a non-empty preview.
                List<String> urls = new ArrayList<>();
                if (mDetailEntity != null && !StringUtils.isEmpty(mDetailEntity.getPreview())) {
                    urls.add(mDetailEntity.getPreview());
                    ImageViewer.load(urls)           // 资源加载路径
                            .selection(0)       // 设置默认显示第几张
                            .indicator(true)    // 是否显示指示器
                            .imageLoader(new GlideImageLoader()) // 加载框架
                            .theme(R.style.ImageViewerTheme) // 设置主题
                            .orientation(LinearLayout.VERTICAL)     // 设置图片方向
                            .start(this);
                }
                break;
            case R.id.prve_img:
                if (mDetailEntity != null) {
                    if (mDetailEntity.getPre_id() != 0) {
                        // mId is changed before the request, so favorite and download taps target
                        // the new id even before its detail reply arrives, while mDetailEntity
                        // still holds the old record until then.
                        mId = mDetailEntity.getPre_id() + "";
                        queryData(mDetailEntity.getPre_id() + "");
                    }
                }
                break;
            case R.id.next_img:
                if (mDetailEntity != null) {
                    if (mDetailEntity.getNext_id() != 0) {
                        mId = mDetailEntity.getNext_id() + "";
                        queryData(mDetailEntity.getNext_id() + "");
                    }
                }
                break;
        }
    }
}
