/*
 * Feeds a list view one row per day from the journey list of the route details given to the
 * constructor. getCount and getItem read that list each time they are called, so the entry and its
 * list must be non-null before the list view asks for a count. getView inflates a row once, keeps
 * its views in a Holder stored as the row's tag, and refills them on every bind. The day title
 * goes through Html.fromHtml: bracketed transport markers are swapped for img tags whose src is a
 * drawable id, and the inline ImageGetter turns each id back into a sized Drawable.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.TravelRoutedetailsEntry;
import com.uu1.nmw.R;

/**转团详情行程适配器
 */
public class TravelListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the list view only sees later changes to the journey list after the
     * adapter is told the data changed.
     */
    private TravelRoutedetailsEntry detailsinfo;
    public TravelListAdapter(Context context,TravelRoutedetailsEntry detailsinfo){
        mContext=context;
        this.detailsinfo=detailsinfo;
    }

    @Override
    public int getCount() {
        return detailsinfo.getLineJourneys().size();
    }

    @Override
    public Object getItem(int position) {
        return detailsinfo.getLineJourneys().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with an item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        final TravelRoutedetailsEntry.LineJourneysBean bodyinfo= detailsinfo.getLineJourneys().get(position);
        // A recycled row already carries its Holder as a tag, so the findViewById lookups run only
        // when a new row is inflated.
        if (convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_travel_details_list_view,null);
            holder.mTvtitlea= (TextView) convertView.findViewById(R.id.tv_routedetails_day_title_a);
            holder.mTvtitleb= (TextView) convertView.findViewById(R.id.tv_routedetails_day_title_b);
            holder.mTvbreakfast= (TextView) convertView.findViewById(R.id.tv_routedetails_breakfast);
            holder.mTvlunch= (TextView) convertView.findViewById(R.id.tv_routedetails_lunch);
            holder.mTvdinner= (TextView) convertView.findViewById(R.id.tv_routedetails_dinner);
            holder.mTvsleep= (TextView) convertView.findViewById(R.id.tv_routedetails_sleep);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }
        // A recycled row still shows the previous day's text, so each field is blanked before
        // being refilled. mTvtitlea needs no reset because it is always set below.
        holder.mTvtitleb.setText("");
        holder.mTvbreakfast.setText("");
        holder.mTvlunch.setText("");
        holder.mTvdinner.setText("");
        holder.mTvsleep.setText("");
        // Texts are cleared first, then each is set only when its field is non-null, so a null
        // field leaves that view empty.
        if (bodyinfo.getDetail()!=null){
            holder.mTvtitleb.setText(bodyinfo.getDetail());
        }
        if (bodyinfo.getBreakfastTxt()!=null){
            holder.mTvbreakfast.setText("早餐:"+bodyinfo.getBreakfastTxt());
        }
        if (bodyinfo.getLunchTxt()!=null){
            holder.mTvlunch.setText("午餐:"+bodyinfo.getLunchTxt());
        }
        if (bodyinfo.getDinnerTxt()!=null){
            holder.mTvdinner.setText("晚餐:"+bodyinfo.getDinnerTxt());
        }
        if (bodyinfo.getLodge()!=null){
            holder.mTvsleep.setText("住宿:"+bodyinfo.getLodge());
        }
        // The title must be non-null, since replace is called on it directly.
        String stra=bodyinfo.getTitle();
        // 图片资源 id 直接写在 img 标签中，由 ImageGetter 解析
        String htmlplane="<img src='2130903277'/>";
        String htmlbus="<img src='2130903275'/>";
        String htmlcar="<img src='2130903276'/>";
        String htmlship="<img src='2130903278'/>";
        String htmltrain="<img src='2130903279'/>";

        // Each replace turns every occurrence of one marker into an img tag, so "[bus]到上海" becomes
        // the bus tag followed by "到上海". Only bus and plane also accept the full-width 【】
        // brackets; ship, car and train match only square brackets.
        String strb=stra.replace("[plane]",htmlplane);
        String strc=strb.replace("[bus]",htmlbus);
        String strd=strc.replace("【bus】",htmlbus);
        String stre=strd.replace("【plane】",htmlplane);
        String strf=stre.replace("[ship]",htmlship);
        String strg=strf.replace("[car]",htmlcar);
        String strh=strg.replace("[train]",htmltrain);
                CharSequence charSequence = Html.fromHtml(
                        strh,
                        new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // Html.fromHtml calls this once per img tag with its src text,
                                // which for the tags built above is always a decimal resource id.
                                int id = Integer.parseInt(source);

                                Drawable d = mContext.getResources().getDrawable(id);//获取资源图片
                                // The bounds make the icon 33 wide (33 − 0) and 40 tall (22 −
                                // (−18)).
                                d.setBounds(0, -18, 33, 22);//参数:(左,上,右,下)

                                return d;
                            }
                        },
                        null);
                holder.mTvtitlea.setText(charSequence);

        // Lets any link spans that Html.fromHtml produced from the title respond to taps.
        holder.mTvtitlea.setMovementMethod(LinkMovementMethod.getInstance());

        return convertView;
    }

    /**
     * Caches the six text views of one row so a recycled row can be refilled without looking them
     * up again.
     */
    class Holder{
        TextView mTvtitlea;
        TextView mTvtitleb;
        TextView mTvbreakfast;
        TextView mTvlunch;
        TextView mTvdinner;
        TextView mTvsleep;

    }
}
