/*
 * Full-screen image pager shown in a Dialog. The builder collects the images, the start position,
 * the indicator flag, the loader, the theme and the orientation. start fills in defaults, builds a
 * black FrameLayout holding a ViewPager2 and an optional "n/total" label, and shows the dialog.
 * PageAdapter creates one full-size ImageView per page, passes each item to the loader as is, and
 * dismisses the dialog when a page is tapped.
 */
package com.talrato.pcf.view.widgets.imageviewer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
import com.talrato.pcf.view.widgets.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * 图片查看器：全屏翻页查看一组图片，点击图片关闭。
 * <pre>
 * ImageViewer.load(urls).selection(0).indicator(true).imageLoader(new GlideImageLoader())
 *         .theme(R.style.ImageViewerTheme).orientation(LinearLayout.VERTICAL).start(activity);
 * </pre>
 * Each item is handed to the ImageLoader as is (a URL, an ImageDataSource, ...).
 */
public class ImageViewer {

    /**
     * Read by PageAdapter on every bind, so the list must not change while the viewer is open.
     */
    private final List<?> mImages;
    private int mSelection;
    private boolean mIndicator;
    private ImageLoader mImageLoader;
    private int mTheme;
    /**
     * Stays horizontal unless orientation sets the vertical value.
     */
    private int mOrientation = ViewPager2.ORIENTATION_HORIZONTAL;

    private ImageViewer(List<?> images) {
        mImages = images;
    }

    /**
     * 图片资源
     */
    public static ImageViewer load(List<?> images) {
        return new ImageViewer(images);
    }

    /**
     * 默认显示第几张
     */
    public ImageViewer selection(int position) {
        mSelection = position;
        return this;
    }

    /**
     * 是否显示 "当前/总数" 指示器
     */
    public ImageViewer indicator(boolean show) {
        mIndicator = show;
        return this;
    }

    public ImageViewer imageLoader(ImageLoader loader) {
        mImageLoader = loader;
        return this;
    }

    /**
     * 对话框主题
     */
    public ImageViewer theme(int themeResId) {
        mTheme = themeResId;
        return this;
    }

    /**
     * 翻页方向：0 横向，1 纵向（同 LinearLayout.HORIZONTAL / VERTICAL）
     */
    public ImageViewer orientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public void start(Activity activity) {
        // Nothing is shown for a missing or finishing activity or an empty image list.
        if (activity == null || activity.isFinishing() || mImages == null || mImages.isEmpty()) {
            return;
        }
        final int count = mImages.size();
        // Clamped into range: selection 5 with 3 images becomes 2, and -1 becomes 0.
        int selection = Math.max(0, Math.min(mSelection, count - 1));
        // Falls back to GlideImageLoader when no loader was set.
        final ImageLoader loader = mImageLoader != null ? mImageLoader : new GlideImageLoader();
        // A theme of 0 means none was set, and a black full-screen theme is used.
        int theme = mTheme != 0 ? mTheme : android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        final Dialog dialog = new Dialog(activity, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        ViewPager2 pager = new ViewPager2(activity);
        // Any value other than the vertical constant becomes horizontal.
        pager.setOrientation(mOrientation == ViewPager2.ORIENTATION_VERTICAL
                ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);
        pager.setAdapter(new PageAdapter(activity, loader, dialog));
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A single image gets no indicator even when one was requested.
        if (mIndicator && count > 1) {
            final TextView indicatorTv = new TextView(activity);
            indicatorTv.setTextColor(Color.WHITE);
            indicatorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    activity.getResources().getDisplayMetrics());
            // One-based: selection 0 of 3 shows "1/3", and each later page change rewrites the
            // label.
            indicatorTv.setText((selection + 1) + "/" + count);
            root.addView(indicatorTv, lp);
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    indicatorTv.setText((position + 1) + "/" + count);
                }
            });
        }

        // Jumps to the start page without animating.
        pager.setCurrentItem(selection, false);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Stretches the dialog window to the whole screen, with a black background behind the
            // pager.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Activity mActivity;
        private final ImageLoader mLoader;
        private final Dialog mDialog;

        PageAdapter(Activity activity, ImageLoader loader, Dialog dialog) {
            mActivity = activity;
            mLoader = loader;
            mDialog = dialog;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 requires every page to fill the pager.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any page closes the whole viewer.
                    mDialog.dismiss();
                }
            });
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each item goes to the loader unchanged, with null for the last two arguments.
            mLoader.loadImage(mActivity, (ImageView) holder.itemView, mImages.get(position), null, null);
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }
}
