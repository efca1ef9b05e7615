/*
 * Pages through an array of image addresses, keeps a position label in step with the current page,
 * and opens LargeImageActivity for a tapped image. start packs the array and the starting index
 * into an Intent. initFromBundle reads them back, clamps the index, attaches GalleryAdapter and a
 * page listener, then jumps to the index. The images field is shared by the adapter, the listener
 * and showIndex, so it must be assigned before the adapter is attached.
 */
package com.garlelor.mall.ui.previewpictures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.util.ImageLoader;
import com.caltezo.util.IntentUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

/**
 * 多图浏览：左右滑动查看一组图片，单击图片打开大图（可缩放、保存）
 */
public class ImageGalleryActivity extends BaseActivity {

    /**
     * These extra keys are shared by start and initFromBundle; renaming one side alone would leave
     * the screen with no images and an index of 0.
     */
    private static final String KEY_IMAGES = "images";
    private static final String KEY_INDEX = "index";

    private String[] images;
    private TextView indexView;

    /**
     * @param images 图片地址
     * @param index  最先显示的图片位置
     */
    public static void start(Context context, String[] images, int index) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_INDEX, index);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitleBarVisible(false);
        images = getIntent().getStringArrayExtra(KEY_IMAGES);
        // A missing extra becomes an empty array, so getCount, showIndex and the index check below
        // can use images.length without a null check.
        if (images == null) {
            images = new String[0];
        }
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        // An index outside the list starts at the first image.
        if (index < 0 || index >= images.length) {
            index = 0;
        }

        indexView = findViewById(R.id.tv_image_gallery_index);
        ViewPager viewPager = findViewById(R.id.vp_image_gallery);
        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps to the page without the scroll animation; showIndex is then called directly
        // so the label is correct for the starting page without depending on the listener.
        viewPager.setCurrentItem(index, false);
        showIndex(index);
    }

    /**
     * Shows "2/5" for the second of five images; nothing when there are none.
     */
    private void showIndex(int position) {
        // position is zero-based, so page 0 of 3 shows 1/3.
        indexView.setText(images.length == 0 ? "" : (position + 1) + "/" + images.length);
    }

    /**
     * Builds one full-size ImageView per page on demand and removes it when the pager discards
     * that page; the view itself is the key object returned to the pager.
     */
    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the key, so an identity comparison
            // is enough to match a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page, so each view opens the same address it
                    // displays.
                    LargeImageActivity.start(context, images[position]);
                }
            });
            ImageLoader.loadImage(context, images[position], imageView);
            // The view is added with MATCH_PARENT on both axes, so FIT_CENTER scales the image
            // within the whole page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added; without this, pages the pager
            // drops would stay attached to the container.
            container.removeView((View) object);
        }
    }
}
