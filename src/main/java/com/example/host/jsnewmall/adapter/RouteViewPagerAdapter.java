/*
 * Feeds a ViewPager banner with the route's line images, creating a fresh NetworkImageView for
 * each page and loading its URL through a Volley ImageLoader built over the given RequestQueue.
 * The reported page count is effectively unbounded, and instantiateItem maps each page position
 * back onto the image list by remainder, so paging keeps cycling through the same images.
 * destroyItem removes the page view that instantiateItem added, and isViewFromObject relies on the
 * returned page object being that same view.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.utils.BitmapCache;

public class RouteViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LinesNewRouteEntry mBodyInfo;
    private ImageLoader imageLoader;
    private RequestQueue queue;

    public RouteViewPagerAdapter(Context mContext, RequestQueue queue, LinesNewRouteEntry bodyinfo) {
        this.mContext = mContext;
        this.queue = queue;
        this.mBodyInfo = bodyinfo;
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }


    @Override
    public int getCount() {
        // endless paging; the position is wrapped onto the image list
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        NetworkImageView view;

        if (mBodyInfo.getData().getData_base().getLines_img().size() != 0) {
            // Example: with 3 images, page 7 gives 7 % 3 = 1, the second image, and pages 0, 3 and
            // 6 all show the first.
            LinesNewRouteEntry.DataBean.DataBaseBean.LinesImgBean bannerinfo = mBodyInfo.getData().getData_base().getLines_img().get(position % mBodyInfo.getData().getData_base().getLines_img().size());
            view = new NetworkImageView(mContext);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageUrl(bannerinfo.getImg_onlineurl(), imageLoader);
            container.addView(view);
        } else {
            // When the route has no line images, no page view is created or added to the
            // container.
            view = null;
        }
        return view;
    }
}
