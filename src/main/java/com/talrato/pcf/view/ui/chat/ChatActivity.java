/*
 * Runs a one-to-one chat screen: it loads the history over HTTP through the presenter, sends new
 * text, image and video messages over a WebSocket owned by a bound service, and receives incoming
 * messages as EventBus events. initView reads the intent extras and copies several into static App
 * and IMUtils fields that the later event handlers read. It then requests product detail, the
 * counterpart's profile and the message history, and binds and starts the socket service. Each
 * HTTP reply returns to onSuccess or onError keyed by its API path, which decides whether the
 * list, the title or the product header changes. Media passes through a permission dialog, a
 * picker, onActivityResult and an upload; the socket message carrying the file URL is sent only
 * after the upload succeeds.
 */
package com.talrato.pcf.view.ui.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.im.JWebSocketClient;
import com.talrato.pcf.im.JWebSocketClientService;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.IMUtils;
import com.talrato.pcf.utils.PictureSelectorUtils;
import com.talrato.pcf.view.adapter.mine.chat.ChatAdapter;
import com.talrato.pcf.view.adapter.mine.chat.ChatEntity;
import com.talrato.pcf.view.entity.datum.UserNewEntity;
import com.talrato.pcf.view.entity.event.IMConnEvent;
import com.talrato.pcf.view.entity.event.SendMessageReturn;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.talrato.pcf.view.entity.mine.AttachmentEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.market.goods.BuyGoodsActivity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.FastDialogEdit2;
import com.talrato.pcf.view.widgets.InputKeyBorad;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
import com.gyf.immersionbar.OnKeyboardListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.log.ViseLog;
import com.ym521.emojipack.EmojiPackKeyBoard;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.utils.ToastUtils;
import com.zz.zz.widgets.ActionSheetDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//这里继承的MvpBaseActivity把类名放上去，前面是Presenter后面是Model
@ContentView(R.layout.chat_activity)
public class ChatActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView, InputKeyBorad.OnInputKeyBoard {

    /**
     * Title bar whose text starts as the "name" extra and is replaced by the counterpart's
     * username once App/Story/user answers.
     */
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Result of the most recent picker return; each onActivityResult overwrites it and only its
     * first item is used.
     */
    private List<LocalMedia> selectList;
    /**
     * Id generated when an upload succeeds and sent inside the socket message for that file.
     */
    private String msgId;

    /**
     * Counterpart's avatar URL from the App/Story/user reply, stamped onto each incoming event
     * message; it stays null until that reply arrives.
     */
    private String avatar;

    /**
     * Backing list handed to ChatAdapter at construction; it is always changed in place (add,
     * clear, addAll) and never reassigned, so the adapter keeps seeing the same list.
     */
    private List<ChatEntity> mList;
    //聊天
    private ChatAdapter mAdapter;
    /**
     * Input panel that calls back into this activity for send, picture, video, keyboard and emoji
     * actions.
     */
    @BindView(R.id.input_board)
    InputKeyBorad mInputBoard;

    /**
     * Socket client copied from the service in onServiceConnected; it is null until then, so
     * sendMsg drops anything sent earlier.
     */
    private JWebSocketClient client;
    /**
     * Service instance taken from the binder; sendMsg routes frames through it, and onDestroy
     * calls its onDestroy directly.
     */
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClientService.JWebSocketClientBinder binder;

    /**
     * Product id from the "shopId" extra, -1 when the extra is absent; it is also what the buy
     * button passes on.
     */
    private int shopId;

    /**
     * Role from the "user_type" extra, -1 when absent; values 2 and 1 choose which uid and product
     * logic apply.
     */
    private int user_type;

    /**
     * Container the emoji keyboard is bound into at the end of initView.
     */
    @BindView(R.id.flEmoji)
    FrameLayout flEmoji;

    /**
     * Emoji keyboard builder tied to the input board's EditText and shown or hidden by showEmoji
     * and hideEmoji.
     */
    private EmojiPackKeyBoard.Builder mBoard;

    // title
    @BindView(R.id.buyBtn)
    TextView buyBtn;
    /**
     * Product header row; it becomes visible only when an App/Story/detail reply parses to a
     * non-null detail.
     */
    @BindView(R.id.titleLl)
    LinearLayout mTitleLl;
    @BindView(R.id.img)
    NiceImageView mImg;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    /**
     * Declared with the other header views; none of the shown handlers writes to it.
     */
    @BindView(R.id.yfTv)
    TextView mYfTv;

    /**
     * Runs before the presenter's requests in initView, which rely on the view and model being
     * attached.
     */
    @Override
    protected void initPresenter() {
        //这里是调用mPresenter对象的这个setVM方法，让他们两个联系起来
        mPresenter.setVM(mModel, this);
    }

    /**
     * Tracks whether the emoji panel is showing; showEmoji toggles it, while hideEmoji and
     * openKeyboard reset it to false.
     */
    private boolean isShow = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        user_type = getIntent().getIntExtra("user_type", -1);
        shopId = getIntent().getIntExtra("shopId", -1);
        // App.msg_type is read later by the history branch of onSuccess and by both bind_client
        // handlers, so it must be set before any of those replies or events arrive.
        App.msg_type = user_type;
        // With role 2 and a real product id, the id is kept in IMUtils.PRODUCT_ID, detail and
        // story_want are requested, and the buy button is shown.
        if (user_type == 2 && shopId != -1) {
            IMUtils.PRODUCT_ID = shopId;
            Map<String, Object> params2 = new HashMap<>();
            params2.put("id", shopId);
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                params2.put("token", AppConfig.getAuthorization());
            }
            mPresenter.get(params2, "App/Story/detail", false);
            Map<String, Object> params = new HashMap<>();
            params.put("id", shopId);
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                params.put("token", AppConfig.getAuthorization());
            }
            mPresenter.get(params, "App/ShopUser/story_want", false);
            buyBtn.setVisibility(View.VISIBLE);
        } else {
            // For every other role PRODUCT_ID is reset to 0, so a value left by an earlier chat is
            // not reused, and the buy button starts hidden.
            IMUtils.PRODUCT_ID = 0;
            buyBtn.setVisibility(View.GONE);
            // Excludes both the missing-extra value -1 and 0 before asking for product detail; the
            // buy button stays hidden in this branch.
            if (shopId != -1 && shopId != 0) {
                Map<String, Object> params2 = new HashMap<>();
                params2.put("id", shopId);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    params2.put("token", AppConfig.getAuthorization());
                }
                mPresenter.get(params2, "App/Story/detail", false);
                Map<String, Object> params = new HashMap<>();
                params.put("id", shopId);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    params.put("token", AppConfig.getAuthorization());
                }
                mPresenter.get(params, "App/ShopUser/story_want", false);
            }
        }

        // Both uids are copied into static App fields because the EventBus handlers build
        // target_uid from App rather than from this instance.
        int supplier_uid = getIntent().getIntExtra("supplier_uid", -1);
        App.supplier_uid = supplier_uid;
        int user_id = getIntent().getIntExtra("user_id", -1);
        App.user_id = user_id;

        // Opens the purchase screen for shopId, which stays -1 when the extra was missing.
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", shopId);
                startNewActivity(BuyGoodsActivity.class, bundle);
            }
        });

        initTitleBarView(mTitleBar, getIntent().getStringExtra("name"));

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the list and the input
        // board stay above it.
        mImmersionBar.keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        mImmersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

            }
        });
        setHide(false);
        mList = new ArrayList<>();

        // The adapter shares mList, so later appends to mList are what the adapter renders.
        mAdapter = new ChatAdapter(mList);
        //初始化一个管理列表布局的管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //false:数据在rv顶部，true：数据在rv底部，所以我们传false即可
        layoutManager.setStackFromEnd(false);
        //将布局管理对象，设置给rv列表
        mRecyclerView.setLayoutManager(layoutManager);
        //将adapetr，与rv绑定起来
        mRecyclerView.setAdapter(mAdapter);

        // Lets the input board report send, media, keyboard and emoji actions back to this
        // activity.
        mInputBoard.setOnInputKeyBoard(this);

        mAdapter.setClick(new ChatAdapter.click() {
            @Override
            public void img(String url) {
                // Builds a single-item list, so the viewer opens at index 0 on that one image.
                List<String> urls = new ArrayList<>();
                urls.add(url);
                ImageViewer.load(urls)
                        .selection(0)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL)
                        .start(ChatActivity.this);
            }

            @Override
            public void video(String url) {
                // Plays the video URL in PictureSelector's external player instead of inside the
                // chat.
                PictureSelector.create(ChatActivity.this).externalPictureVideo(url);
            }

            @Override
            public void detail(int uid) {
                ViseLog.e(uid);
                Bundle bundle = new Bundle();
                // Passes the uid as a string under "id", the same key toMe uses for the logged-in
                // user's own id.
                bundle.putString("id", uid + "");
                startNewActivity(UserActivity.class, bundle);
            }

            @Override
            public void toMe() {
                Bundle bundle = new Bundle();
                bundle.putString("id", App.getUserInfoEntity().getId() + "");
                startNewActivity(UserActivity.class, bundle);
            }

            @Override
            public void report(String msgId) {
                // The report dialog sends the typed content together with the tapped message's id;
                // the reply is shown as a toast by the report branches of onSuccess and onError.
                FastDialogEdit2 fastDialogEdit2 = new FastDialogEdit2(ChatActivity.this);
                fastDialogEdit2.setListener(new FastDialogEdit2.listener() {
                    @Override
                    public void affirm(String content) {
                        Map<String, Object> params2 = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params2.put("token", AppConfig.getAuthorization());
                        }
                        params2.put("msg_id", msgId);
                        params2.put("content", content);
                        // Only this request passes true as the final argument; every other get in
                        // this file passes false.
                        mPresenter.get(params2, "App/ShopChat/report", true);
                        fastDialogEdit2.dismiss();
                    }
                });
                fastDialogEdit2.show();
            }
        });

        // Binding with BIND_AUTO_CREATE creates the service if needed, and startService keeps it
        // started apart from the binding.
        bindService();
        startJWebSClientService();

        Map<String, Object> params = new HashMap<>();
        // Chooses whose profile fills the title: role 2 asks for supplier_uid, any other role for
        // user_id; for example user_type 2, supplier_uid 57 sends uid 57.
        if (user_type == 2) {
            params.put("uid", supplier_uid);
        } else {
            params.put("uid", user_id);
        }
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            params.put("token", AppConfig.getAuthorization());
        }
        mPresenter.get(params, "App/Story/user", false);

        // The history request asks for page 1 with page_size 100 and sends both uids.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("user_id", user_id);
        params1.put("supplier_uid", supplier_uid);
        params1.put("page", 1);
        params1.put("page_size", 100);
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            params1.put("token", AppConfig.getAuthorization());
        }
        mPresenter.get(params1, "App/ShopChat/message", false);

        // The emoji keyboard writes into the input board's EditText and is shown inside flEmoji.
        mBoard = EmojiPackKeyBoard.build(this, 1);

        mBoard.setInputView(mInputBoard.getEditText()).bindView(flEmoji);
    }

    @Override
    public void onSuccess(JSONObject result, String api) {
        // Each request in this activity is matched to its reply by the exact API path string
        // passed to the presenter.
        switch (api) {
            // The bind_client reply needs no handling; only the request itself matters.
            case "App/ShopChat/bind_client":
                break;
            case "App/Story/user":
                // Any exception while reading the profile leaves the previous title and a null or
                // older avatar in place.
                try {
                    UserNewEntity userNewEntity = CJSON.getResults(result, UserNewEntity.class);
                    initTitleBarView(mTitleBar, userNewEntity.getInfo().getUsername());
                    avatar = userNewEntity.getInfo().getAvatar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "App/ShopChat/message":
                // History branch: marks each message as own (fsfType 2) or counterpart (fsfType 1)
                // by comparing its msg_type with App.msg_type.
                List<ChatEntity> list = CJSON.getResultsArray(result, "list", ChatEntity.class);

                List<ChatEntity> list2 = new ArrayList<>();
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    for (int j = 0; j < list.size(); j++) {
                        // Example: App.msg_type 2 and message msg_type 2 gives fsfType 2; msg_type
                        // 1 gives fsfType 1 with the supplier's avatar. With App.msg_type 1 the
                        // user's avatar is used instead, and with -1 neither branch sets fsfType.
                        if (App.msg_type == 2) {
                            if (list.get(j).getMsg_type() == 2) {
                                list.get(j).setFsfType(2);
                            } else {
                                list.get(j).setFsfType(1);
                                list.get(j).setAvatar(list.get(j).getSupplier().getAvatar());
                            }
                        } else if (App.msg_type == 1) {
                            if (list.get(j).getMsg_type() == 1) {
                                list.get(j).setFsfType(2);
                            } else {
                                list.get(j).setFsfType(1);
                                list.get(j).setAvatar(list.get(j).getUser().getAvatar());
                            }
                        }

                        // Inserting each item at index 0 reverses the reply order: [a, b, c]
                        // becomes [c, b, a].
                        list2.add(0, list.get(j));
                    }
                }
                // Clearing and refilling in place keeps the adapter's reference to mList valid.
                mList.clear();
                mList.addAll(list2);

                // Only for role 1: scans the reordered list for counterpart messages with a
                // product id above 0, and the last match wins; for example ids 0, 12, 0, 30 give
                // 30.
                int product_id = 0;
                if (user_type == 1) {
                    if (!CollectionUtils.isNullOrEmpty(list2)) {
                        for (ChatEntity chatEntity : list2) {
                            if (chatEntity.getFsfType() == 1 && chatEntity.getProduct_id() > 0) {
                                product_id = chatEntity.getProduct_id();
                            }
                        }
                    }

                    // A found product id loads that product's header and shows the buy button,
                    // while shopId and the button's click target stay unchanged.
                    if (product_id > 0) {
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("id", product_id);
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params2.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(params2, "App/Story/detail", false);
                        buyBtn.setVisibility(View.VISIBLE);

                        Map<String, Object> params = new HashMap<>();
                        params.put("id", product_id);
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(params, "App/ShopUser/story_want", false);
                        buyBtn.setVisibility(View.VISIBLE);
                    }
                }

                // Scrolls to the last row so the newest message is visible after loading.
                mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
                break;
            case "App/Story/detail":
                // A null detail hides the product header, so a failed lookup shows no stale
                // product.
                MarketDetailEntity marketDetailEntity = CJSON.getResults(result, "detail", MarketDetailEntity.class);
                if (marketDetailEntity != null) {

                    mTitleLl.setVisibility(View.VISIBLE);

                    // Guarded because a missing or empty image list would throw on get(0); the
                    // price and city below are still set.
                    try {
                        GlideUtils.loadImage(ChatActivity.this, marketDetailEntity.getImg_list().get(0).getShow_img(), mImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mPriceTv.setText(marketDetailEntity.getPrice());
                    mAddressTv.setText(marketDetailEntity.getCity().getTitle());
                } else {
                    mTitleLl.setVisibility(View.GONE);
                }
                break;
            // The image upload succeeded: a fresh UUID becomes the message id, and a type 1
            // message with the uploaded file's full URL goes over the socket.
            case "App/ShopUser/up_img":
                ViseLog.e("图片上传成功");
                AttachmentEntity attachmentEntity = CJSON.getResults(result, "attachment", AttachmentEntity.class);
                msgId = UUID.randomUUID().toString();
                sendMsg(IMUtils.msg(msgId, 1, attachmentEntity.getFull_url(), ""));
                break;
            case "App/ShopUser/up_video":
                ViseLog.e("视频上传成功");
                msgId = UUID.randomUUID().toString();
                // The type 4 message carries two URLs from the reply's data object: the video
                // attachment's full_url first and the image attachment's full_url second.
                sendMsg(IMUtils.msg(msgId, 4, result.getJSONObject("data").getJSONObject("video_attachment").getString("full_url"), result.getJSONObject("data").getJSONObject("img_attachment").getString("full_url")));
                break;
            case "App/ShopChat/report":
                // The server's message text is shown whether or not the report was accepted.
                showToast(CJSON.getMessage(result));
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String message, String api) {
        // Only report failures reach the user; errors from every other request are silent.
        switch (api) {
            case "App/ShopChat/report":
                showToast(message);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the emoji panel when the text keyboard opens, so both never show at once.
     */
    @Override
    public void openKeyboard() {
        hideEmoji();
    }

    @Override
    public void sendInputContent(String content) {
        // Empty or null input is rejected with a toast and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("输入内容不能为空");
        } else {
            // The same UUID goes into the socket message and the local copy, so both share one
            // msg_id.
            String msgId = UUID.randomUUID().toString();
            sendMsg(IMUtils.msg(msgId, 0, content, ""));

            // The local copy is appended as an own message (fsfType 2, type 0) right after
            // sendMsg, whether or not the socket was open.
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setFsfType(2);
            chatEntity.setMsg_id(msgId);
            chatEntity.setType(0);
            chatEntity.setContent(content);
            mList.add(chatEntity);
            mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
            // Clears the input only after the message has been handed off and shown.
            mInputBoard.clearEt();
        }
    }

    @Override
    public void choosePicture() {
        // An explanatory dialog comes first; the runtime permission request runs only after the
        // user confirms it.
        FastDialog fastDialog = new FastDialog(this);
        fastDialog.setContent("是否允许获取相机、存储权限用于发送消息");
        fastDialog.setListener(new FastDialog.listener() {
            @Override
            public void affirm() {
                RxPermissions rxPermissions = new RxPermissions(ChatActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The picker opens even when a permission is denied; the toast
                                // only warns that some features may fail.
                                if (!aBoolean) {
                                    ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }

                                selectImage();
                            }
                        });
            }
        });
        fastDialog.show();
    }

    @Override
    public void addVideo() {
        FastDialog fastDialog = new FastDialog(this);
        fastDialog.setContent("是否允许获取相机、存储权限用于发送消息");
        fastDialog.setListener(new FastDialog.listener() {
            @Override
            public void affirm() {
                RxPermissions rxPermissions = new RxPermissions(ChatActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }

                                // Request code 1000 routes the result to the video branch of
                                // onActivityResult; the last argument 1 limits the pick to one
                                // video.
                                PictureSelectorUtils.videoSelector(ChatActivity.this, 1000, 1);
                            }
                        });
            }
        });
        fastDialog.show();
    }

    @Override
    public void showEmoji() {

        // Toggle: the second tap hides the panel and reopens the soft keyboard on the input field;
        // the first tap shows it.
        if (isShow) {
            mBoard.hide();
            isShow = false;
            AppUtils.showKeyboard(mInputBoard.getEditText());
        } else {
            mBoard.show();
            mInputBoard.hideV();
            isShow = true;
        }

    }

    @Override
    public void hideEmoji() {
        // Always hides the panel and resets the flag, so the next showEmoji opens it again.
        mBoard.hide();
        isShow = false;
    }

    /**
     * Links this activity to the socket service; the binder supplies the service, and through it
     * the client that sendMsg needs.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "服务与活动成功绑定");
            // The cast works only because the service returns its own JWebSocketClientBinder from
            // onBind.
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            // The client is read from the service field once, at connect time.
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; client and jWebSClientService keep their last values after a disconnect.
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };


    //绑定服务
    private void bindService() {
        // BIND_AUTO_CREATE creates the service if it is not running yet.
        Intent bindIntent = new Intent(mContext, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    //开启服务
    private void startJWebSClientService() {
        // Starting the service as well as binding keeps it running on its own and not only while
        // bound.
        Intent intent = new Intent(mContext, JWebSocketClientService.class);
        startService(intent);
    }

    /**
     * Teardown order: send the close frame, unbind, stop the service, call the service's
     * onDestroy, then unregister from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Goes through sendMsg, so the close frame is sent only while the client exists and is
        // open.
        sendMsg(IMUtils.close());
        unbindService(serviceConnection);
        Intent intent = new Intent(mContext, JWebSocketClientService.class);
        stopService(intent);
        if (jWebSClientService != null) {
            jWebSClientService.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both checks are needed: client is null before the service connects, and an existing client
     * may be closed; in either case the message is dropped without notice.
     */
    private void sendMsg(String msg) {
        if (null != client) {
            if (client.isOpen()) {
                jWebSClientService.sendMsg(msg);
            }
        }
    }

    private void selectImage() {
        // Both sheet items use request code 100: the camera option takes one photo, and the album
        // option allows up to 9 images.
        new ActionSheetDialog(this)
                .builder()
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, int position, Dialog dialog) {
                        PictureSelectorUtils.pictureSelector(ChatActivity.this, 100);
                    }
                }).addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, int position, Dialog dialog) {
                PictureSelectorUtils.pictureSelector2(ChatActivity.this, 100, 9);
            }
        }).setCanceledOnTouchOutside(false)
                .setCancleable(true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the picker gives no data, such as when it was cancelled.
        if (data == null || data.equals("")) return;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Only the first selected item is uploaded; for example, picking 3 album
                    // images uploads just the first.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        String path = selectList.get(0).getRealPath();
                        Map<String, Object> params = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params.put("token", AppConfig.getAuthorization());
                        }
                        // The image goes up under the form field "file"; the socket message with
                        // the URL follows in the up_img branch of onSuccess.
                        mPresenter.uploadFile("App/ShopUser/up_img", path, HttpUtils.params(),
                                "file", true);
                        // The local echo shows the device path with an empty msg_id while the
                        // upload is still running.
                        ChatEntity chatEntity = new ChatEntity();
                        chatEntity.setFsfType(2);
                        chatEntity.setMsg_id("");
                        chatEntity.setType(1);
                        chatEntity.setContent(path);
                        mList.add(chatEntity);
                        mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
                        mInputBoard.hideV();
                    }
                    break;
                case 1000:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        String path = selectList.get(0).getRealPath();
                        Map<String, Object> params = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params.put("token", AppConfig.getAuthorization());
                        }
                        // The video goes up under the form field "video"; after success the
                        // up_video branch of onSuccess sends a type 4 socket message.
                        mPresenter.uploadFile("App/ShopUser/up_video", path, HttpUtils.params(),
                                "video", false);
                        // The local echo puts the device path in both content and attachment for
                        // the type 4 row.
                        ChatEntity chatEntity = new ChatEntity();
                        chatEntity.setFsfType(2);
                        chatEntity.setType(4);
                        chatEntity.setContent(path);
                        chatEntity.setAttachment(path);
                        mList.add(chatEntity);
                        mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
                        mInputBoard.hideV();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Incoming socket messages arrive as ChatEntity events on the main thread; each is marked as a
     * counterpart message and given the avatar loaded from App/Story/user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageEvent(ChatEntity chatEntity) {
        ViseLog.e(chatEntity);
        if (chatEntity != null) {
            ViseLog.e(avatar);
            chatEntity.setFsfType(1);
            chatEntity.setAvatar(avatar);
            mList.add(chatEntity);
            // For role 1, a message carrying a product id above 0 refreshes the product header and
            // hides the buy button.
            if (user_type == 1) {
                int product_id = chatEntity.getProduct_id();
                if (product_id > 0) {
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("id", product_id);
                    if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                        params2.put("token", AppConfig.getAuthorization());
                    }
                    mPresenter.get(params2, "App/Story/detail", false);

                    Map<String, Object> params = new HashMap<>();
                    params.put("id", product_id);
                    if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                        params.put("token", AppConfig.getAuthorization());
                    }
                    mPresenter.get(params, "App/ShopUser/story_want", false);
                    buyBtn.setVisibility(View.GONE);
                }
            }
            // Scrolls so the newly appended message is visible.
            mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
        }
    }

    /**
     * Once the socket has a client id, it is registered with the server for the chat counterpart:
     * App.msg_type 1 targets App.user_id and any other value targets App.supplier_uid; for example
     * msg_type 2 with supplier_uid 57 sends target_uid 57.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendIMConnEvent(IMConnEvent event) {
        ViseLog.e(event);
        // Nothing is registered until App.client_id is non-empty.
        if (!StringUtils.isEmpty(App.client_id)) {
            Map<String, Object> params = new HashMap<>();
            if (App.msg_type == 1) {
                params.put("target_uid", App.user_id);
            } else {
                params.put("target_uid", App.supplier_uid);
            }
            params.put("client_id", App.client_id);
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                params.put("token", AppConfig.getAuthorization());
            }
            mPresenter.get(params, "App/ShopChat/bind_client", false);
        }
    }

    /**
     * Performs the same bind_client registration as sendIMConnEvent, this time triggered by a
     * send-result event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageReturn(SendMessageReturn event) {
        ViseLog.e(event);
        if (!StringUtils.isEmpty(App.client_id)) {
            Map<String, Object> params = new HashMap<>();
            if (App.msg_type == 1) {
                params.put("target_uid", App.user_id);
            } else {
                params.put("target_uid", App.supplier_uid);
            }
            params.put("client_id", App.client_id);
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                params.put("token", AppConfig.getAuthorization());
            }
            mPresenter.get(params, "App/ShopChat/bind_client", false);
        }
    }
}
