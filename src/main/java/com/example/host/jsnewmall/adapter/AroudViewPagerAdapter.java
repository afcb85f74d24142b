/*
 * Shows the banner images of a TravelBsNewEntry as pages in an endlessly scrolling pager. Each
 * page is a NetworkImageView that loads its image through a single ImageLoader, and the view
 * itself is the page key. Tapping a banner that has line data opens RouteDetailsActivity with that
 * line's id. Any other banner is handed to IntentActivityView.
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
import com.example.host.jsnewmall.model.TravelBsNewEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.view.IntentActivityView;

public class AroudViewPagerAdapter extends PagerAdapter{
    private TravelBsNewEntry mBodyInfo;
    private ImageLoader imageLoader;
    private RequestQueue queue;

    private Context mContext;
    public AroudViewPagerAdapter(Context context, RequestQueue queue, TravelBsNewEntry bodyinfo){
        mContext = context;
        this.queue=queue;
        mBodyInfo=bodyinfo;
        // A single ImageLoader with a BitmapCache is built here and shared by every page the
        // adapter creates.
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }
    // Effectively endless paging; positions wrap around the banner list.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it undoes that page's
        // addView.
        View v = (View)object;
        container.removeView(v);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView=null;
        // With an empty banner list, no view is added and null is returned as the page key. The
        // size check also keeps the modulo below from dividing by zero.
        if(mBodyInfo.getList().getBanner().size()!=0){
            // The page position maps onto the list by modulo. For example, with 3 banners,
            // position 7 shows banner 1.
            final TravelBsNewEntry.ListBean.BannerBean bannerInfo=mBodyInfo.getList().getBanner().get(position%mBodyInfo.getList().getBanner().size());
            imageView=new NetworkImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(bannerInfo.getImg(), imageLoader);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is made at tap time from the captured banner. Line data wins, and
                    // its id travels as the "lineid" extra.
                    if(bannerInfo.getLine_data()!=null){
                        Intent intent=new Intent(mContext, RouteDetailsActivity.class);
                        intent.putExtra("lineid",bannerInfo.getLine_data().getId());
                        mContext.startActivity(intent);
                    }else{
                        IntentActivityView.onIntentBsChangebanner(mContext,bannerInfo);
                    }
                }
            });
        }
        return imageView;
    }

}
