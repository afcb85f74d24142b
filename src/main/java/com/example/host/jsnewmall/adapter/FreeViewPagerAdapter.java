/*
 * Feeds an endlessly scrolling banner pager from free-travel data. getCount reports
 * Integer.MAX_VALUE, and instantiateItem wraps each page index onto the banner list with a modulo.
 * It then builds a NetworkImageView that loads the banner image through a Volley ImageLoader
 * backed by BitmapCache. Tapping a page opens RouteDetailsActivity with the banner's line id when
 * line data exists; otherwise the banner goes to IntentActivityView. destroyItem removes the page
 * view, and isViewFromObject matches pages because each page view is also its own key.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.host.jsnewmall.activity.RouteDetailsActivity;
import com.example.host.jsnewmall.model.FreeTravelNewEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.view.IntentActivityView;

public class FreeViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private FreeTravelNewEntry mBodyInfo;
    private RequestQueue queue;
    private ImageLoader imageLoader;

    public FreeViewPagerAdapter(Context context,RequestQueue queue, FreeTravelNewEntry bodyinfo) {
        mContext = context;
        this.queue=queue;
        mBodyInfo = bodyinfo;
        // One ImageLoader is built per adapter and shared by every page it creates.
        imageLoader=new ImageLoader(queue,new BitmapCache());
    }


    @Override
    public int getCount() {
        // The page count is effectively endless, and instantiateItem maps any position back into
        // the banner list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        NetworkImageView netimageView=null;
        if(mBodyInfo.getList().getBanner().size()!=0){
            // Example: with 3 banners, page 7 maps to 7 % 3 = 1, the second banner. The banner is
            // final so the click listener captures the one belonging to this page.
            final FreeTravelNewEntry.ListBean.BannerBean bannerInfo=mBodyInfo.getList().getBanner().get(position%mBodyInfo.getList().getBanner().size());
            netimageView=new NetworkImageView(mContext);
            netimageView.setScaleType(ImageView.ScaleType.FIT_XY);
            netimageView.setImageUrl(bannerInfo.getImg(),imageLoader);
            container.addView(netimageView);
            netimageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // Banners with line data open the route details directly; all others are
                     // routed by IntentActivityView.
                     if (bannerInfo.getLine_data()!=null){
                         Intent intent=new Intent(mContext, RouteDetailsActivity.class);
                         intent.putExtra("lineid",bannerInfo.getLine_data().getId());
                         mContext.startActivity(intent);
                     }else{
                        IntentActivityView.onIntentActivityFreebanner(mContext,bannerInfo);
                     }
                }
            });
        }


        return netimageView;
    }


}
