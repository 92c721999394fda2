/*
 * Each page is a new ImageView that instantiateItem creates and returns as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view. The adapter keeps
 * the caller's list and reads its size and items on demand.
 */
package com.galdavo.PageCrowdPicture;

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
 * Full-screen pages of the crowd pictures for CustDialogDisplayImageShow: one ImageView per
 * picture, filled by Universal Image Loader.
 */
public class CrowdPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context;
    private ArrayList<PageCrowdPictureModel> list;

    public CrowdPagerAdapter(Context context, ArrayList<PageCrowdPictureModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The page count follows the list, so an empty list shows no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The picture's URL loads into the view asynchronously, using the social feed options with
        // memory and disk caching.
        ImageLoader.getInstance().displayImage(list.get(position).getCrowd_pic(), imageView, AppClass.optionsSocialFeedsImage);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned for this position, so removing it frees the page the
        // pager no longer keeps.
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
