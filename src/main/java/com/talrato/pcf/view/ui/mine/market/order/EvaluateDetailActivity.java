/*
 * Shows a read-only view of the comment left on one order. initView sets up a three-column image
 * grid and requests the comment detail for the order id passed in the intent. onSuccess then fills
 * the product header, the comment text and the grid from the "order" object of the reply. Tapping
 * a grid cell collects every image's show_img value from the adapter data and opens a full-screen
 * viewer at that position. The nested commentDetail classes are the shape the reply is parsed
 * into, and errors from the presenter only produce a toast.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.ImgAdapter;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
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

/**
 * The layout comes from the ContentView annotation; the view fields below are assigned by
 * EvaluateDetailActivity_ViewBinding.
 */
@ContentView(R.layout.evaluate_detail_activity)
public class EvaluateDetailActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.img)
    NiceImageView mImg;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.slTv)
    TextView mSlTv;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_tv)
    TextView mContentTv;

    /**
     * One adapter instance is shared by the click listener and onSuccess, and its data is the only
     * source of image URLs for the viewer.
     */
    private ImgAdapter mImgAdapter = new ImgAdapter();

    @Override
    protected void initPresenter() {
        // Registers the model and this activity with the presenter, so replies to the get call
        // come back through onSuccess and onError.
        mPresenter.setVM(mModel, EvaluateDetailActivity.this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "查看评价");
        // Three image cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mImgAdapter);
        // One listener handles every cell; viewId is not checked, so any clickable view in a cell
        // opens the viewer.
        mImgAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // The list is rebuilt on each tap, so it matches whatever the adapter holds at
                // that moment; with no data the viewer receives an empty list.
                List<String> list = new ArrayList<>();
                if (!CollectionUtils.isNullOrEmpty(mImgAdapter.getData())) {
                    for (ImgListBean bean : mImgAdapter.getData()) {
                        // Each bean's show_img value becomes one viewer page, in adapter order.
                        list.add(bean.getShow_img());
                    }
                }
                // The clicked position selects the starting image; it lines up with the list
                // only because both come from the same adapter data in the same order.
                ImageViewer.load(list).selection(position).indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL)
                        .start(EvaluateDetailActivity.this);
            }
        });
        // The token goes in only when an authorization value exists, so without one the request is
        // sent without it.
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        // When the extras are missing, oid and user_type both fall back to -1 and the request is
        // still sent.
        map.put("oid", getIntent().getIntExtra("id", -1));
        map.put("user_type", getIntent().getIntExtra("user_type", -1));
        // The path string is also the key onSuccess switches on, so both must match exactly.
        mPresenter.get(map, "App/ShopOrder/order_comment_detail", true);
    }

    @Override
    public void onSuccess(JSONObject obj, String url) {
        // Only the comment-detail path is handled; replies for any other URL are ignored.
        switch (url) {
            case "App/ShopOrder/order_comment_detail":
                // Parses the "order" member of the reply into commentDetail; a null result leaves
                // every view as the layout defines it.
                commentDetail results = CJSON.getResults(obj, "order", commentDetail.class);
                if (results != null) {
                    // The reply has to carry both order_product and order_comment, because they
                    // are dereferenced here without checks.
                    GlideUtils.loadImage(EvaluateDetailActivity.this, results.getOrder_product().full_img, mImg);
                    // Appending "" turns a null name into the text "null" and an int count into
                    // its decimal string.
                    mNameTv.setText(results.getOrder_product().product_name + "");
                    mSlTv.setText(results.getOrder_product().total_num + "");
                    mPriceTv.setText(results.getPay_price() + "");
                    mContentTv.setText(results.order_comment.getContent());
                    // Hands the comment's image beans to the grid; the click listener reads these
                    // same beans back.
                    mImgAdapter.setDataFirst(results.order_comment.img_list);
                }
                break;
        }
    }

    @Override
    public void onError(String error, String type) {
        // The type argument is not used; only the message is shown.
        showToast(error);
    }


    /**
     * Parse target for the "order" object. Its field names match the reply's keys, and only
     * order_product, order_comment and pay_price are read by this activity.
     */
    static class commentDetail {

        private int id;
        private String pay_time_txt;
        private String delivery_time_txt;
        private String create_time_txt;
        private OrderProductBean order_product;
        private OrderCommentBean order_comment;
        /**
         * Kept as a String and shown exactly as received in the price view.
         */
        private String pay_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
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

        public String getCreate_time_txt() {
            return create_time_txt;
        }

        public void setCreate_time_txt(String create_time_txt) {
            this.create_time_txt = create_time_txt;
        }

        public OrderProductBean getOrder_product() {
            return order_product;
        }

        public void setOrder_product(OrderProductBean order_product) {
            this.order_product = order_product;
        }

        public OrderCommentBean getOrder_comment() {
            return order_comment;
        }

        public void setOrder_comment(OrderCommentBean order_comment) {
            this.order_comment = order_comment;
        }

        /**
         * Product part of the order: full_img feeds the header image, and product_name and
         * total_num feed the two labels.
         */
        public static class OrderProductBean {

            private int id;
            private int order_id;
            private String product_name;
            /**
             * An int, so the quantity label shows its decimal form, for example 2 becomes "2".
             */
            private int total_num;
            private String img;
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

        /**
         * Comment part of the order: content fills the text view and img_list fills the grid.
         */
        public static class OrderCommentBean {

            private int id;
            private int user_id;
            private int order_id;
            private String content;
            private String time;
            private int is_del;
            /**
             * Each entry supplies one show_img value to the image viewer.
             */
            private List<ImgListBean> img_list;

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

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public List<ImgListBean> getImg_list() {
                return img_list;
            }

            public void setImg_list(List<ImgListBean> img_list) {
                this.img_list = img_list;
            }

        }
    }
}
