/*
 * Binds a list of eating-image entries to rows of a network image and its name, using the same row
 * layout and view ids as the scenic-image adapter. A Volley ImageLoader over the given
 * RequestQueue with a new BitmapCache loads each URL; getView inflates and tags a holder only when
 * no recycled view is passed in, then fills it for the position. The list must be non-null, since
 * getCount calls size() on it.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.uu1.nmw.R;

import java.util.List;

public class RouteListeAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Stored as given; row order follows list order.
     */
    private List<LinesNewRouteEntry.DataBean.DataJourneyBean.JourneyEatImgBean> mPiclist;
    private ImageLoader imageLoader;
    private RequestQueue queue;

    public RouteListeAdapter(Context context, RequestQueue queue, List<LinesNewRouteEntry.DataBean.DataJourneyBean.JourneyEatImgBean> piclist) {
        mContext=context;
        this.queue=queue;
        mPiclist=piclist;
        // Loader is built once per adapter, with its own BitmapCache.
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }

    @Override
    public int getCount() {
        return mPiclist.size();
    }

    @Override
    public Object getItem(int position) {
        return mPiclist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        // A fresh row is inflated and given a holder; a recycled row takes its holder from the
        // tag.
        if (convertView == null) {
            holder = new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_item_item_route_netimge,null);
            holder.iva= (NetworkImageView) convertView.findViewById(R.id.netimg_threeitem);
            holder.tva= (TextView) convertView.findViewById(R.id.tv_jingdian_name);
            // Scale type is set once, when the view is first made.
            holder.iva.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Filled on every call so recycled rows never keep an older position's image URL or name.
        holder.iva.setImageUrl(mPiclist.get(position).getImg_onlineurl(), imageLoader);
        holder.tva.setText(mPiclist.get(position).getImg_name());
        return convertView;
    }

    /**
     * Holds the row's image and text views, stored as the row's tag.
     */
    class Holder {
        NetworkImageView iva;
        TextView tva;
    }
}
