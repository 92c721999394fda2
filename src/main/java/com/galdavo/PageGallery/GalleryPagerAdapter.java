/*
 * Pages are ImageViews made fresh in instantiateItem; the view itself is the page key, matched by
 * identity in isViewFromObject and removed in destroyItem. The adapter keeps the caller's list of
 * gallery images and reads its size and items on demand.
 */
package com.galdavo.PageGallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdavo.AppClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Full-screen pages of the gallery images for CustDialogDisplayImageShowGallery: one ImageView per
 * image, filled by Universal Image Loader.
 */
public class GalleryPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context;
    private ArrayList<PageGalleryModel> list;

    public GalleryPagerAdapter(Context context, ArrayList<PageGalleryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One page per gallery entry, so an empty list gives a pager with no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Each image URL is loaded asynchronously with the social feed options, which cache in
        // memory and on disk.
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), imageView, AppClass.optionsSocialFeedsImage);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView created for this position, taken out of the container when
        // the pager drops the page.
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
