/*
 * Shows the progress details of one refund request. On creation it sends the order id from the
 * launching intent, plus the stored authorization token when there is one, to the look_refund
 * endpoint through the shared FastPresenter. The reply comes back in onSuccess, which asks
 * CJSON.getResults for a RefundJdEntity under the key "order" and keeps the result in the entity
 * field. It then fills the status header, product summary, price lines, reason texts and evidence
 * media from that object. Evidence images go into a three-column grid whose taps open a
 * full-screen viewer. The video tile plays the reason video through PictureSelector, reading the
 * same stored entity.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.AddImageNewAdapter3;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.refund_jd_activity)
public class RefundJdActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    /**
     * The title bar gets its title text and back handling from initTitleBarView in initView.
     */
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    /**
     * The status icon and the status label next to it are both chosen by the plate_status switch
     * in onSuccess.
     */
    @BindView(R.id.typeIv)
    ImageView mTypeIv;
    @BindView(R.id.typeTv)
    TextView mTypeTv;
    /**
     * The product picture is loaded from order_product.full_img with GlideUtils.
     */
    @BindView(R.id.img)
    NiceImageView mImg;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    /**
     * Shows the product quantity. It is filled with a string built from an int, not with the int
     * itself.
     */
    @BindView(R.id.slTv)
    TextView mSlTv;
    /**
     * The three price views show order_price, express_price and pay_price in that order, each
     * exactly as the server sent it.
     */
    @BindView(R.id.priceTv1)
    TextView mPriceTv1;
    @BindView(R.id.priceTv2)
    TextView mPriceTv2;
    @BindView(R.id.priceTv3)
    TextView mPriceTv3;
    /**
     * Grid of evidence images, backed by mAdapter3.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The thumbnail and its enclosing tile for the reason video. The tile is the click target that
     * starts playback.
     */
    @BindView(R.id.videoIv)
    ImageView mVideoIv;
    @BindView(R.id.videoRl)
    RelativeLayout mVideoRl;
    @BindView(R.id.tkpzLl)
    LinearLayout mTkpzLl;
    /**
     * The rejection row is visible only when plate_status is 2. mjjyyTv inside it shows
     * plate_desc.
     */
    @BindView(R.id.jjyyLl)
    LinearLayout mJjyyLl;
    @BindView(R.id.jjyyTv)
    TextView mjjyyTv;
    /**
     * The service-type label is set to the same fixed text for every refund.
     */
    @BindView(R.id.shlxYv)
    TextView mShlxYv;
    /**
     * The reason title from reason_type_info and the applicant's free-text description,
     * apply_desc.
     */
    @BindView(R.id.sqyyTv)
    TextView mSqyyTv;
    @BindView(R.id.sqlyTv)
    TextView mSqlyTv;

    /**
     * Holds the RefundImageBean list for the grid. The tap handler rebuilds the viewer's URL list
     * from this same data, so grid positions and viewer positions line up.
     */
    private AddImageNewAdapter3 mAdapter3 = new AddImageNewAdapter3();

    /**
     * Links the presenter to the model and to this activity as its view. Replies to mPresenter.get
     * are delivered back to this activity through onSuccess and onError.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    /**
     * Sets up the title, the image grid and its tap handler, and then starts the single network
     * request. The request is last, so the grid and adapter already exist when the reply fills
     * them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar,"申请进度详情");
        // Three columns per row. For example, five evidence images fill one full row of three and
        // a second row of two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter3);
        // The URL list is rebuilt on every tap from the adapter's current data. The tapped
        // position is passed straight to the viewer as its starting index.
        mAdapter3.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                List<Object> list = new ArrayList<>();
                // If the adapter holds no data, the list stays empty and the viewer is still
                // started with it.
                if (!CollectionUtils.isNullOrEmpty(mAdapter3.getData())) {
                    for (RefundJdEntity.RefundBean.RefundImageBean refundBean : mAdapter3.getData()) {
                        // Each entry is the full_url of the image's attachment, kept in adapter
                        // order. Tapping position 2 of four images therefore opens the viewer on
                        // the third URL.
                        list.add(refundBean.getAttachment().getFull_url());
                    }
                }

                // Starts the viewer with a page indicator, images loaded through Glide, the
                // ImageViewerTheme style and vertical orientation.
                ImageViewer.load(list)
                        .selection(position)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL)
                        .start(RefundJdActivity.this);
            }
        });


        // Request parameters for look_refund.
        Map<String, Object> map = new HashMap<>();
        // The token is added only when the stored authorization is non-empty. Otherwise the
        // request carries no "token" key at all.
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        // The order id is read from the intent extra "id". When the extra is missing, -1 is sent
        // as oid.
        map.put("oid", getIntent().getIntExtra("id",-1));
        // This endpoint string is also the case label in onSuccess. The two must match exactly, or
        // the reply is ignored.
        mPresenter.get(map, "App/ShopOrder/look_refund", false);

    }

    /**
     * Dispatches on the endpoint string passed to mPresenter.get. Only look_refund is handled;
     * replies for any other cmd fall through with no effect.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String cmd) {
        switch (cmd) {
            case "App/ShopOrder/look_refund":
                // The result is stored in the field so onViewClicked can read the video URL later.
                // When it is null, the whole block is skipped and every view keeps its layout
                // defaults.
                entity = CJSON.getResults(jsonObject,"order", RefundJdEntity.class);
                if (entity != null){

                    // plate_status: 0 pending review, 1 refunded, 2 rejected
                    switch (entity.getRefund().getPlate_status()){
                        // Pending review: sets that label and icon and hides the rejection row.
                        case 0:
                            mTypeTv.setText("待审核");
                            mTypeIv.setImageResource(R.mipmap.dsh_icon);
                            mJjyyLl.setVisibility(View.GONE);
                            break;
                        // Refunded: sets that label and icon and hides the rejection row.
                        case 1:
                            mTypeTv.setText("已退款");
                            mTypeIv.setImageResource(R.mipmap.ywc_icon);
                            mJjyyLl.setVisibility(View.GONE);
                            break;
                        // Rejected: besides its label and icon, this is the only case that shows
                        // the rejection row, filling it with plate_desc. A status outside 0 to 2
                        // matches no case, so the header and the row keep whatever they showed
                        // before.
                        case 2:
                            mTypeTv.setText("拒绝");
                            mTypeIv.setImageResource(R.mipmap.yjj_icon);
                            mJjyyLl.setVisibility(View.VISIBLE);
                            mjjyyTv.setText(entity.getRefund().getPlate_desc());
                            break;
                    }



                    // full_img is read as a field, not through its getter. This compiles because
                    // nested classes of the same top-level class can reach each other's private
                    // members.
                    GlideUtils.loadImage(this,entity.getOrder_product().full_img,mImg);
                    // The empty-string prefix turns the int into text. Passing the bare int to
                    // setText would be taken as a string resource id.
                    mSlTv.setText(""+entity.getOrder_product().getTotal_num());
                    mNameTv.setText(entity.getOrder_product().getProduct_name());
                    mPriceTv1.setText(entity.getOrder_price());
                    mPriceTv2.setText(entity.getExpress_price());
                    mPriceTv3.setText(entity.getPay_price());

                    // The service type is the same fixed label for every refund; the refund's type
                    // field is not consulted.
                    mShlxYv.setText("仅退款" );

                    // The reason title comes from the nested reason_type_info object. apply_desc
                    // is the applicant's own text.
                    mSqyyTv.setText(entity.getRefund().getReason_type_info().title);
                    mSqlyTv.setText(entity.getRefund().getApply_desc());

                    // The media block runs only when there is a video or at least one image. When
                    // neither is present, the video tile keeps its layout-default visibility and
                    // the grid stays empty.
                    if (entity.getRefund().getReason_video() != null || !CollectionUtils.isNullOrEmpty(entity.getRefund().getRefund_image())){
                        // When a video exists, its full_url is loaded into the thumbnail view and
                        // the tile is shown. Without a video, the tile is hidden even if images
                        // are present.
                        if (entity.getRefund().getReason_video() != null){
                            GlideUtils.loadImage(this,entity.getRefund().getReason_video().getFull_url(), mVideoIv);
                            mVideoRl.setVisibility(View.VISIBLE);
                        }else {
                            mVideoRl.setVisibility(View.GONE);
                        }
                        // The image list goes to the adapter only when it is non-empty, so an
                        // empty list leaves the grid untouched.
                        if (!CollectionUtils.isNullOrEmpty(entity.getRefund().getRefund_image())){
                            mAdapter3.setDataFirst(entity.getRefund().getRefund_image());
                        }
                    }

                }


                break;
        }

    }

    /**
     * Errors for every cmd are ignored, so a failed request leaves the screen with its layout
     * defaults.
     */
    @Override
    public void onError(String message, String cmd) {

    }

    /**
     * Stays null until onSuccess receives a non-null result. onViewClicked checks it before
     * reading the video.
     */
    RefundJdEntity entity;

    /**
     * Plays the reason video when its tile is tapped, passing the video's full_url to
     * PictureSelector. Any Exception raised while reading the URL or starting playback is caught
     * and only printed, so the tap leaves the screen as it was.
     */
    @OnClick(R.id.videoRl)
    public void onViewClicked() {
        if (entity != null){
            try {
                PictureSelector.create(this)
                        .externalPictureVideo(entity.getRefund().getReason_video().full_url);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * Bean for the "order" object of the look_refund reply. Field and accessor names follow the
     * reply's snake_case keys so a JSON mapper can match them by name. The screen reads only the
     * three price strings and the nested refund and order_product objects.
     */
    public static class RefundJdEntity {

        private int id;
        private int user_id;
        private String order_no;
        /**
         * Money amounts are kept as strings and displayed verbatim, with no parsing or formatting.
         */
        private String order_price;
        private String pay_price;
        private int order_status;
        private int pay_status;
        private int is_comment;
        private int receipt_status;
        private int delivery_status;
        private String express_price;
        /**
         * Each timestamp comes twice: as an int, and as the matching _txt text version further
         * down.
         */
        private int pay_time;
        private int create_time;
        private int delivery_time;
        private int receipt_time;
        private String pay_time_txt;
        private String delivery_time_txt;
        private String receipt_time_txt;
        private String create_time_txt;
        private String order_status_txt;
        private String pay_type_txt;
        private String comment_status_txt;
        private int allow_refund;
        /**
         * Both nested objects are dereferenced in onSuccess once the entity itself is non-null.
         */
        private RefundBean refund;
        private OrderProductBean order_product;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public int getReceipt_status() {
            return receipt_status;
        }

        public void setReceipt_status(int receipt_status) {
            this.receipt_status = receipt_status;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(int delivery_status) {
            this.delivery_status = delivery_status;
        }

        public String getExpress_price() {
            return express_price;
        }

        public void setExpress_price(String express_price) {
            this.express_price = express_price;
        }

        public int getPay_time() {
            return pay_time;
        }

        public void setPay_time(int pay_time) {
            this.pay_time = pay_time;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(int delivery_time) {
            this.delivery_time = delivery_time;
        }

        public int getReceipt_time() {
            return receipt_time;
        }

        public void setReceipt_time(int receipt_time) {
            this.receipt_time = receipt_time;
        }

        public String getPay_time_txt() {
            return pay_time_txt;
        }

        public void setPay_time_txt(String pay_time_txt) {
            this.pay_time_txt = pay_time_txt;
        }

        public String getDelivery_time_txt() {
            return delivery_time_txt;
        }

        public void setDelivery_time_txt(String delivery_time_txt) {
            this.delivery_time_txt = delivery_time_txt;
        }

        public String getReceipt_time_txt() {
            return receipt_time_txt;
        }

        public void setReceipt_time_txt(String receipt_time_txt) {
            this.receipt_time_txt = receipt_time_txt;
        }

        public String getCreate_time_txt() {
            return create_time_txt;
        }

        public void setCreate_time_txt(String create_time_txt) {
            this.create_time_txt = create_time_txt;
        }

        public String getOrder_status_txt() {
            return order_status_txt;
        }

        public void setOrder_status_txt(String order_status_txt) {
            this.order_status_txt = order_status_txt;
        }

        public String getPay_type_txt() {
            return pay_type_txt;
        }

        public void setPay_type_txt(String pay_type_txt) {
            this.pay_type_txt = pay_type_txt;
        }

        public String getComment_status_txt() {
            return comment_status_txt;
        }

        public void setComment_status_txt(String comment_status_txt) {
            this.comment_status_txt = comment_status_txt;
        }

        public int getAllow_refund() {
            return allow_refund;
        }

        public void setAllow_refund(int allow_refund) {
            this.allow_refund = allow_refund;
        }

        public RefundBean getRefund() {
            return refund;
        }

        public void setRefund(RefundBean refund) {
            this.refund = refund;
        }

        public OrderProductBean getOrder_product() {
            return order_product;
        }

        public void setOrder_product(OrderProductBean order_product) {
            this.order_product = order_product;
        }

        /**
         * The refund request attached to the order. plate_status drives the header. plate_desc is
         * shown only on rejection. reason_type_info supplies the reason title, and reason_video
         * and refund_image hold the evidence media.
         */
        public static class RefundBean {

            private int id;
            private int order_id;
            private int user_id;
            private int reason_type;
            private int type;
            private String apply_desc;
            private int reason_video_id;
            private String refund_money;
            private int supplier_uid;
            /**
             * onSuccess handles the values 0, 1 and 2.
             */
            private int plate_status;
            private String plate_desc;
            private String out_refund_no;
            private int create_time;
            private int update_time;
            private String plate_status_txt;
            /**
             * Supplies the title shown as the refund reason.
             */
            private ReasonTypeInfoBean reason_type_info;
            /**
             * When null, the video tile is hidden, as long as images are present.
             */
            private ReasonVideoBean reason_video;
            /**
             * May be null or empty. Either way, the grid is left unfilled.
             */
            private List<RefundImageBean> refund_image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getReason_type() {
                return reason_type;
            }

            public void setReason_type(int reason_type) {
                this.reason_type = reason_type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getApply_desc() {
                return apply_desc;
            }

            public void setApply_desc(String apply_desc) {
                this.apply_desc = apply_desc;
            }

            public int getReason_video_id() {
                return reason_video_id;
            }

            public void setReason_video_id(int reason_video_id) {
                this.reason_video_id = reason_video_id;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public void setRefund_money(String refund_money) {
                this.refund_money = refund_money;
            }

            public int getSupplier_uid() {
                return supplier_uid;
            }

            public void setSupplier_uid(int supplier_uid) {
                this.supplier_uid = supplier_uid;
            }

            public int getPlate_status() {
                return plate_status;
            }

            public void setPlate_status(int plate_status) {
                this.plate_status = plate_status;
            }

            public String getPlate_desc() {
                return plate_desc;
            }

            public void setPlate_desc(String plate_desc) {
                this.plate_desc = plate_desc;
            }

            public String getOut_refund_no() {
                return out_refund_no;
            }

            public void setOut_refund_no(String out_refund_no) {
                this.out_refund_no = out_refund_no;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }

            public String getPlate_status_txt() {
                return plate_status_txt;
            }

            public void setPlate_status_txt(String plate_status_txt) {
                this.plate_status_txt = plate_status_txt;
            }

            public ReasonTypeInfoBean getReason_type_info() {
                return reason_type_info;
            }

            public void setReason_type_info(ReasonTypeInfoBean reason_type_info) {
                this.reason_type_info = reason_type_info;
            }

            public ReasonVideoBean getReason_video() {
                return reason_video;
            }

            public void setReason_video(ReasonVideoBean reason_video) {
                this.reason_video = reason_video;
            }

            public List<RefundImageBean> getRefund_image() {
                return refund_image;
            }

            public void setRefund_image(List<RefundImageBean> refund_image) {
                this.refund_image = refund_image;
            }

            /**
             * Describes the chosen refund reason. Only title is displayed.
             */
            public static class ReasonTypeInfoBean {

                private int id;
                private String title;
                private String time;
                private int is_del;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getIs_del() {
                    return is_del;
                }

                public void setIs_del(int is_del) {
                    this.is_del = is_del;
                }
            }

            /**
             * The uploaded reason video. full_url serves both as the thumbnail source in onSuccess
             * and as the playback address in onViewClicked.
             */
            public static class ReasonVideoBean {

                private int id;
                private String title;
                private String url;
                private String suffix;
                private int size;
                private String time;
                private String full_url;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getSuffix() {
                    return suffix;
                }

                public void setSuffix(String suffix) {
                    this.suffix = suffix;
                }

                public int getSize() {
                    return size;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getFull_url() {
                    return full_url;
                }

                public void setFull_url(String full_url) {
                    this.full_url = full_url;
                }
            }

            /**
             * One evidence image. The adapter receives these items, and the viewer reads each
             * one's URL from attachment.full_url.
             */
            public static class RefundImageBean {

                private int id;
                private int order_refund_id;
                private int image_id;
                private int create_time;
                private AttachmentBean attachment;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getOrder_refund_id() {
                    return order_refund_id;
                }

                public void setOrder_refund_id(int order_refund_id) {
                    this.order_refund_id = order_refund_id;
                }

                public int getImage_id() {
                    return image_id;
                }

                public void setImage_id(int image_id) {
                    this.image_id = image_id;
                }

                public int getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(int create_time) {
                    this.create_time = create_time;
                }

                public AttachmentBean getAttachment() {
                    return attachment;
                }

                public void setAttachment(AttachmentBean attachment) {
                    this.attachment = attachment;
                }

                /**
                 * File record for an evidence image. full_url is the address handed to the image
                 * viewer.
                 */
                public static class AttachmentBean {

                    private int id;
                    private String title;
                    private String url;
                    private String suffix;
                    private int size;
                    /**
                     * Declared as Object, so whatever JSON type the reply uses for this value is
                     * accepted as is.
                     */
                    private Object time;
                    private String full_url;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getSuffix() {
                        return suffix;
                    }

                    public void setSuffix(String suffix) {
                        this.suffix = suffix;
                    }

                    public int getSize() {
                        return size;
                    }

                    public void setSize(int size) {
                        this.size = size;
                    }

                    public Object getTime() {
                        return time;
                    }

                    public void setTime(Object time) {
                        this.time = time;
                    }

                    public String getFull_url() {
                        return full_url;
                    }

                    public void setFull_url(String full_url) {
                        this.full_url = full_url;
                    }
                }
            }
        }

        /**
         * The ordered product shown in the summary. product_name, total_num and full_img feed the
         * name, quantity and picture views.
         */
        public static class OrderProductBean {

            private int id;
            private int order_id;
            private String product_name;
            private int total_num;
            private String img;
            /**
             * The address that onSuccess loads into the product picture.
             */
            private String full_img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public int getTotal_num() {
                return total_num;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getFull_img() {
                return full_img;
            }

            public void setFull_img(String full_img) {
                this.full_img = full_img;
            }
        }
    }
}
