/*
 * Binds chat messages into a two-type list: item type 1 rows show the sender's name and avatar
 * from the message, and type 2 rows show the logged-in user's avatar taken from App. In either
 * row, message type 0 is text with emoji parsed by MoonUtil, type 4 shows the attachment as a
 * video thumbnail, and any other type loads the content as an image. Long-pressing the text opens
 * a bubble popup with copy and, on type 1 rows, report actions. Avatar, media and report taps go
 * to the one listener set through setClick and do nothing while it is null.
 */
package com.talrato.pcf.view.adapter.mine.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.widgets.emoji.MoonUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BubbleHorizontalAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zz.zz.common.adapterHelper.BaseMultiItemQuickAdapter;
import com.zz.zz.common.adapterHelper.BaseViewHolder;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.utils.ToastUtils;

import java.util.List;

/**
 * Registers view types 1 and 2 with their layouts; convert has cases only for these two and binds
 * nothing for any other type.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatEntity, BaseViewHolder> {
    public ChatAdapter(List<ChatEntity> data) {
        super(data);
        addItemType(1, R.layout.chat_text_left);
        addItemType(2, R.layout.chat_text_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatEntity item) {
        // One builder is made per bind and shared with the long-press listener below; it watches
        // content_tv, the same view the popup is attached to.
        XPopup.Builder builder = new XPopup.Builder(mContext).watchView(helper.getView(R.id.content_tv));
        switch (helper.getItemViewType()) {
            case 1:
                // Listeners are set again on every bind because holders are recycled; without
                // this, a reused row would act on the previous message.
                helper.getView(R.id.content_tv).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        XPopup.fixLongClick(helper.getView(R.id.content_tv));
                        // Type 1 rows get the popup variant that offers both copy and report.
                        builder.atView(v).isViewMode(true)
                                .isCenterHorizontal(true)
                                .hasShadowBg(false)
                                .asCustom(new CustomHorizontalBubbleAttachPopup2(mContext, item.getMsg_id(), item.getContent()))
                                .show();

                        // Returning true consumes the long press, so no ordinary click fires after
                        // it.
                        return true;
                    }
                });
                helper.setText(R.id.user_name_tv, item.getUserName());

                // Both branches set visibility so a recycled row that hid the name for one message
                // shows it again for the next; an empty name hides the view.
                if (StringUtils.isEmpty(item.getUserName())) {
                    helper.setVisible(R.id.user_name_tv, false);
                } else {
                    helper.setVisible(R.id.user_name_tv, true);
                }

                // Message type 0 is text: emoji are parsed into content_tv, and content_tv and
                // imgRl get opposite gone states; every other type flips both.
                if (item.getType() == 0) {
                    MoonUtil.identifyFaceExpression(App.getContext(), helper.getView(R.id.content_tv), item.getContent(),
                            0, 0.45f);

                    helper.setGone(R.id.content_tv, true);
                    helper.setGone(R.id.imgRl, false);
                } else {
                    helper.setGone(R.id.content_tv, false);
                    helper.setGone(R.id.imgRl, true);
                    // For type 4 the thumbnail comes from getAttachment while a tap passes
                    // getContent to video; a row with attachment A and content C shows A and opens
                    // C.
                    if (item.getType() == 4) {
                        helper.setGone(R.id.video_play_iv, true);
                        GlideUtils.loadImage(mContext, item.getAttachment(), helper.getView(R.id.msg_image));
                        helper.getView(R.id.msg_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mClick != null)
                                    mClick.video(item.getContent());
                            }
                        });
                    } else {
                        // Any other non-zero type treats the content itself as the image URL and
                        // passes that same URL to img.
                        helper.setGone(R.id.video_play_iv, false);
                        GlideUtils.loadImage(mContext, item.getContent(), helper.getView(R.id.msg_image));
                        helper.getView(R.id.msg_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mClick != null)
                                    mClick.img(item.getContent());
                            }
                        });
                    }
                }

                // The avatar and its tap use the message's own sender data, and detail receives
                // getMy_id.
                GlideUtils.loadImage(mContext, item.getAvatar(), helper.getView(R.id.head_img));

                helper.getView(R.id.head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null)
                            mClick.detail(item.getMy_id());
                    }
                });

                break;
            case 2:
                // Type 2 rows get the copy-only popup, since this variant has no report action.
                helper.getView(R.id.content_tv).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        XPopup.fixLongClick(helper.getView(R.id.content_tv));

                        builder.atView(v).isCenterHorizontal(true).isViewMode(true)
                                .hasShadowBg(false)
                                .asCustom(new CustomHorizontalBubbleAttachPopup(mContext, item.getMsg_id(), item.getContent()))
                                .show();

                        return true;
                    }
                });
                // Type 2 rows ignore the item's avatar and show the current user's avatar, read
                // from App.getUserInfoEntity at bind time.
                GlideUtils.loadImage(mContext, App.getUserInfoEntity().getAvatar(), helper.getView(R.id.iv_avatar));
                helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null)
                            mClick.toMe();
                    }
                });
                // Same media handling as the type 1 branch; keep both copies in step when changing
                // either one.
                if (item.getType() == 0) {
                    MoonUtil.identifyFaceExpression(App.getContext(), helper.getView(R.id.content_tv), item.getContent(),
                            0, 0.45f);

                    helper.setGone(R.id.content_tv, true);
                    helper.setGone(R.id.imgRl, false);
                } else {
                    helper.setGone(R.id.content_tv, false);
                    helper.setGone(R.id.imgRl, true);
                    if (item.getType() == 4) {
                        helper.setGone(R.id.video_play_iv, true);
                        GlideUtils.loadImage(mContext, item.getAttachment(), helper.getView(R.id.msg_image));
                        helper.getView(R.id.msg_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mClick != null)
                                    mClick.video(item.getContent());
                            }
                        });
                    } else {
                        helper.setGone(R.id.video_play_iv, false);
                        GlideUtils.loadImage(mContext, item.getContent(), helper.getView(R.id.msg_image));
                        helper.getView(R.id.msg_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mClick != null)
                                    mClick.img(item.getContent());
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Copy-only bubble popup shown for type 2 rows; it holds the message text that the copy action
     * puts on the clipboard.
     */
    public class CustomHorizontalBubbleAttachPopup extends BubbleHorizontalAttachPopupView {
        private String mMsgId;
        private String mContent;

        public CustomHorizontalBubbleAttachPopup(Context context, String msgId, String content) {
            super(context);
            mMsgId = msgId;
            mContent = content;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            setBubbleBgColor(Color.parseColor("#4D5063"));
            setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 3));
            setBubbleShadowColor(Color.BLACK);
            // Clearing the impl view's own background with resource 0 leaves only the bubble
            // background set just above.
            getPopupImplView().setBackgroundResource(0);
            // tv_zan is the copy action: it shows a toast, copies mContent to the clipboard and
            // closes the popup.
            findViewById(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("复制成功");
                    AppUtils.copy2clipboard(getContext(), mContent);

                    dismiss();
                }
            });
        }

        //实现自定义布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_attach_popup;
        }
    }

    /**
     * Bubble popup for type 1 rows, built from the second layout, offering both copy and report.
     */
    public class CustomHorizontalBubbleAttachPopup2 extends BubbleHorizontalAttachPopupView {
        private String mMsgId;
        private String mContent;

        public CustomHorizontalBubbleAttachPopup2(Context context, String msgId, String content) {
            super(context);
            mMsgId = msgId;
            mContent = content;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            setBubbleBgColor(Color.parseColor("#4D5063"));
            setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 3));
            setBubbleShadowColor(Color.BLACK);
            getPopupImplView().setBackgroundResource(0);
            findViewById(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("复制成功");
                    AppUtils.copy2clipboard(getContext(), mContent);

                    dismiss();
                }
            });
            // tv_comment reports the message by id through the adapter's listener, which this
            // inner class can reach; the popup closes even when no listener is set.
            findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClick != null)
                        mClick.report(mMsgId);
                    dismiss();
                }
            });
        }

        //实现自定义布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_attach_popup2;
        }
    }

    /**
     * One listener shared by all rows and popups; while it is null, every tap that depends on it
     * does nothing.
     */
    private click mClick;

    public void setClick(click click) {
        mClick = click;
    }

    /**
     * Callbacks raised by the adapter: toMe for the user's own avatar, detail with a sender id,
     * img and video with a URL, report with a message id.
     */
    public interface click {
        void toMe();

        void detail(int id);

        void img(String url);

        void video(String url);

        void report(String msgId);
    }
}
