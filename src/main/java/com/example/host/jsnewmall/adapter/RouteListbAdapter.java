/*
 * Feeds a ListView with one row per journey day from the given LinesNewRouteEntry, picking one of
 * two row layouts by the type flag: 1 selects the detailed layout, any other value the compact
 * one. Each row is inflated anew, and the day's title has bracketed transport tags swapped for
 * HTML img tags whose src is an integer resource id, which an ImageGetter turns back into
 * drawables. The detailed layout also hosts four nested ListViews (lodging, scenic, eating,
 * free-activity images), each given its own adapter sharing this adapter's RequestQueue. Scenic
 * image names are joined with '-' into a label that is hidden when empty.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.uu1.nmw.R;

public class RouteListbAdapter extends BaseAdapter{

   /**
    * Held only to pass on to the nested image adapters built in getView.
    */
   private RequestQueue queue;
   private Context mContext;
    private LinesNewRouteEntry mBodyInfo;
    /**
     * 1 selects the detailed row layout; every other value falls to the compact layout.
     */
    private int listtype;

    public RouteListbAdapter(Context context, RequestQueue queue,LinesNewRouteEntry bodyinfo,int type) {
        mContext=context;
        this.queue=queue;
        mBodyInfo=bodyinfo;
        listtype=type;
    }

    @Override
    public int getCount() {
        // Row count is the journey list size, so getData() and its journey list must be non-null
        // before the ListView asks for a count.
        return mBodyInfo.getData().getData_journey().size();
    }

    @Override
    public Object getItem(int position) {
        return mBodyInfo.getData().getData_journey().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The two branches fill different layouts from the same journey entry and share no views.
        if(listtype==1){
            // A new view is inflated on every call, replacing any recycled convertView passed in.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_item_route_b_view,null);
            TextView mTvItemDate= (TextView) convertView.findViewById(R.id.tv_item_date_route);
            mTvItemDate.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_day());

            TextView mTvItemRouteTitle= (TextView) convertView.findViewById(R.id.tv_item_title_route_a);
            LinearLayout mLndetailslinefirst= (LinearLayout) convertView.findViewById(R.id.ln_item_details_line);
            // Only the first day hides the leading detail line; every later row shows it.
            if(position==0){
                mLndetailslinefirst.setVisibility(View.GONE);
            }else {
                mLndetailslinefirst.setVisibility(View.VISIBLE);
            }
            LinearLayout mLnFreeactivitylayout= (LinearLayout) convertView.findViewById(R.id.ln_freeactivity_layout);
            TextView mTvfreeactivity= (TextView) convertView.findViewById(R.id.tv_ziyouhuodong);

            // Both null and empty text hide the free-activity block; only non-empty text shows it.
            if (mBodyInfo.getData().getData_journey().get(position).getJourney_free_activity() != null) {
                if(!mBodyInfo.getData().getData_journey().get(position).getJourney_free_activity().equals("")){
                    mLnFreeactivitylayout.setVisibility(View.VISIBLE);
                    mTvfreeactivity.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_free_activity());
                }else {
                    mLnFreeactivitylayout.setVisibility(View.GONE);
                }
            } else {
              mLnFreeactivitylayout.setVisibility(View.GONE);
            }

            // The title must be non-null, since replace is called on it directly.
            String stra=mBodyInfo.getData().getData_journey().get(position).getJourney_title();


            // Each src is an integer that the ImageGetter below parses and loads as a drawable
            // resource id; the compact branch uses the same five strings.
            String htmlplane="<img src='2130903277'/>";
            String htmlbus="<img src='2130903275'/>";
            String htmlcar="<img src='2130903276'/>";
            String htmlship="<img src='2130903278'/>";
            String htmltrain="<img src='2130903279'/>";

            // ASCII-bracket tags are handled for all five kinds, full-width-bracket tags only for
            // bus and plane; e.g. "[bus]Day 1" becomes the bus img tag followed by "Day 1".
            stra=stra.replace("[plane]",htmlplane);
            stra=stra.replace("[bus]",htmlbus);
            stra=stra.replace("【bus】", htmlbus);
            stra=stra.replace("【plane】", htmlplane);
            stra=stra.replace("[ship]",htmlship);
            stra=stra.replace("[car]",htmlcar);
            stra=stra.replace("[train]",htmltrain);

            // fromHtml calls getDrawable once per img tag with its src string; no tag handler is
            // given.
            Spanned contentSpanned = Html.fromHtml(stra, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                /*把字符串转化成id即是Integer类型*/
                    int id = Integer.parseInt(source);
                /*获取drawable里图片，*/
                    Drawable d = mContext.getResources().getDrawable(id);
                    // Bounds give a 33-wide by 40-tall box (22 - (-18) = 40), drawn starting 18
                    // units above its origin.
                    d.setBounds(0, -18, 33, 22);
                    return d;
                }
            }, null);
            mTvItemRouteTitle.setText(contentSpanned);
            // Makes any links parsed from the title respond to taps.
            mTvItemRouteTitle.setMovementMethod(LinkMovementMethod.getInstance());
            TextView mTvFirstContent= (TextView) convertView.findViewById(R.id.tv_item_first_view);

            TextView mTvLuncha= (TextView) convertView.findViewById(R.id.tv_route_lunch_a);
            TextView mTvLunchb= (TextView) convertView.findViewById(R.id.tv_route_lunch_b);
            TextView mTvLunchc= (TextView) convertView.findViewById(R.id.tv_route_lunch_c);

            // Meal texts are set without labels here, unlike the compact layout, which prefixes
            // each one.
            mTvLuncha.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_breakfast());
            mTvLunchb.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_lunch());
            mTvLunchc.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_dinner());

            TextView mTvZhusu= (TextView) convertView.findViewById(R.id.tv_zhusu);
            mTvZhusu.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_lodging());

            ListView mListViewThird= (ListView) convertView.findViewById(R.id.itme_item_item_listview_route);
            //供个住宿图片
            RouteListcAdapter adapterc=new RouteListcAdapter(mContext,queue,
                    mBodyInfo.getData().getData_journey().get(position).getJourney_lodging_img());
            mListViewThird.setAdapter(adapterc);
            // Called only after setAdapter, so the list already has its adapter when this runs.
            HomeForthGridView.setListViewHeight(mListViewThird);

            //供个景点图片
            ListView mListviewjingdian= (ListView) convertView.findViewById(R.id.itme_item_item_listview_route_jingdian);
            // RouteListdAdapter calls size() on this list in getCount.
            RouteListdAdapter adapterd=new RouteListdAdapter(mContext,queue,
                    mBodyInfo.getData().getData_journey().get(position).getJourney_scenic_img());
            mListviewjingdian.setAdapter(adapterd);
            HomeForthGridView.setListViewHeight(mListviewjingdian);

            //供个午餐图片
            ListView mListviewlunch= (ListView) convertView.findViewById(R.id.itme_item_item_listview_route_lunch);
            // The eating image list goes to RouteListeAdapter, which also calls size() on it in
            // getCount.
            RouteListeAdapter adaptere=new RouteListeAdapter(mContext,queue,
                    mBodyInfo.getData().getData_journey().get(position).getJourney_eat_img());
            mListviewlunch.setAdapter(adaptere);
            HomeForthGridView.setListViewHeight(mListviewlunch);

            //供个活动图片
            ListView mListviewactivity= (ListView) convertView.findViewById(R.id.itme_item_item_listview_route_activity);
            // The free-activity image list is passed as is to RouteListfAdapter.
            RouteListfAdapter adapterf=new RouteListfAdapter(mContext,queue,
                    mBodyInfo.getData().getData_journey().get(position).getJourney_free_activity_img());
            mListviewactivity.setAdapter(adapterf);
            HomeForthGridView.setListViewHeight(mListviewactivity);

            LinearLayout mLnjindian= (LinearLayout) convertView.findViewById(R.id.ln_jingdian_layout);
            TextView mTvjingdian= (TextView) convertView.findViewById(R.id.tv_jingdian);
            // Starts empty so the visibility check below hides the scenic block when no names are
            // appended.
            String strjingdian="";

            String strjindiana1 = mBodyInfo.getData().getData_journey().get(position).getJourney_detail();
            // The day's detail is parsed as HTML with no image getter.
            Spanned contentSpanned1 = Html.fromHtml(strjindiana1);
            mTvFirstContent.setText(contentSpanned1);


            if(mBodyInfo.getData().getData_journey().get(position).getJourney_scenic_img()!=null){

                // Each name is appended with a trailing '-'; names "A" and "B" give "A-B-", and
                // the substring below trims it to "A-B".
                for(int z=0;z<mBodyInfo.getData().getData_journey().get(position).getJourney_scenic_img().size();z++){
                    strjingdian=strjingdian+mBodyInfo.getData().getData_journey().get(position).getJourney_scenic_img().get(z).getImg_name()+"-";
                }
                // An empty image list leaves the string empty, so no text is set and the block is
                // hidden below.
                if(strjingdian.length()!=0){
                    mTvjingdian.setText(strjingdian.substring(0,strjingdian.length()-1));
                }
            }else {
                strjingdian="";
                mTvjingdian.setText("");
            }
            // Covers both a null image list and one with no entries.
            if(strjingdian.equals("")){
                mLnjindian.setVisibility(View.GONE);
            }else {
                mLnjindian.setVisibility(View.VISIBLE);
            }

        }else{
            // Compact layout: same date, title and scenic-name handling, but no nested image lists
            // and no detail text.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_item_route_b_change_view,null);

            TextView mTvchangedate= (TextView) convertView.findViewById(R.id.tv_item_date_route_change);
            mTvchangedate.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_day());

            TextView mTvchangetitle= (TextView) convertView.findViewById(R.id.tv_item_title_route_a_change);
            // As in the detailed branch, a null title would fail on replace.
            String stra=mBodyInfo.getData().getData_journey().get(position).getJourney_title();

            String htmlplane="<img src='2130903277'/>";
            String htmlbus="<img src='2130903275'/>";
            String htmlcar="<img src='2130903276'/>";
            String htmlship="<img src='2130903278'/>";
            String htmltrain="<img src='2130903279'/>";

            stra=stra.replace("[plane]",htmlplane);
            stra=stra.replace("[bus]",htmlbus);
            stra=stra.replace("【bus】", htmlbus);
            stra=stra.replace("【plane】", htmlplane);
            stra=stra.replace("[ship]",htmlship);
            stra=stra.replace("[car]",htmlcar);
            stra=stra.replace("[train]",htmltrain);

            // Same resource-id lookup and bounds as the detailed branch.
            Spanned contentSpanned = Html.fromHtml(stra, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                /*把字符串转化成id即是Integer类型*/
                    int id = Integer.parseInt(source);
                /*获取drawable里图片，*/
                    Drawable d = mContext.getResources().getDrawable(id);
                    d.setBounds(0, -18, 33, 22);
                    return d;
                }
            }, null);
            mTvchangetitle.setText(contentSpanned);
            mTvchangetitle.setMovementMethod(LinkMovementMethod.getInstance());

            LinearLayout mLnchangejingdian= (LinearLayout) convertView.findViewById(R.id.ln_change_jingdian);
            TextView mTvchangejingdian= (TextView) convertView.findViewById(R.id.tv_jingdian_name_change);
            String strjingdiana="";
            // Same '-' join and trailing-dash trim as the detailed branch.
            if(mBodyInfo.getData().getData_journey().get(position).getJourney_scenic_img()!=null){

                for(int z=0;z<mBodyInfo.getData().getData_journey().get(position).getJourney_scenic_img().size();z++){
                    strjingdiana=strjingdiana+mBodyInfo.getData().getData_journey().get(position).getJourney_scenic_img().get(z).getImg_name()+"-";
                }
                if(strjingdiana.length()!=0){
                    mTvchangejingdian.setText(strjingdiana.substring(0,strjingdiana.length()-1));
                }
            }else {
                strjingdiana="";
                mTvchangejingdian.setText("");
            }
            // Hidden for a null list or one with no entries.
            if(strjingdiana.equals("")){
                mLnchangejingdian.setVisibility(View.GONE);
            }else {
                mLnchangejingdian.setVisibility(View.VISIBLE);
            }

            TextView mTvchangezhusu= (TextView) convertView.findViewById(R.id.tv_jingdian_zhusu_change);
            mTvchangezhusu.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_lodging());

            TextView mTvchangeluncha= (TextView) convertView.findViewById(R.id.tv_jingdian_cy_change_a);
            TextView mTvchangelunchb= (TextView) convertView.findViewById(R.id.tv_jingdian_cy_change_b);
            TextView mTvchangelunchc= (TextView) convertView.findViewById(R.id.tv_jingdian_cy_change_c);

            // Each meal is prefixed with its Chinese label for breakfast, lunch and dinner.
            mTvchangeluncha.setText("早餐："+mBodyInfo.getData().getData_journey().get(position).getJourney_breakfast());
            mTvchangelunchb.setText("午餐："+mBodyInfo.getData().getData_journey().get(position).getJourney_lunch());
            mTvchangelunchc.setText("晚餐："+mBodyInfo.getData().getData_journey().get(position).getJourney_dinner());

            TextView mTvchangeziyouhuodong= (TextView) convertView.findViewById(R.id.tv_ziyouhuodong_change);
            LinearLayout mLnfreelayoutchange= (LinearLayout) convertView.findViewById(R.id.ln_change_free_layout);
            // Same rule as the detailed branch: null or empty text hides the free-activity block.
            if (mBodyInfo.getData().getData_journey().get(position).getJourney_free_activity() != null) {
                if(!mBodyInfo.getData().getData_journey().get(position).getJourney_free_activity().equals("")){
                    mLnfreelayoutchange.setVisibility(View.VISIBLE);
                    mTvchangeziyouhuodong.setText(mBodyInfo.getData().getData_journey().get(position).getJourney_free_activity());
                }else {
                    mLnfreelayoutchange.setVisibility(View.GONE);
                }
            } else {
                mLnfreelayoutchange.setVisibility(View.GONE);
            }

        }
       return convertView;
    }


    /**
     * Looks up the public static field with this name on R.drawable by reflection, reads its value
     * and parses its string form as an int; any exception, such as no field by that name, is
     * swallowed and 0 is returned.
     */
    public  int getResourceId(String name) {
        try {
            //根据资源ID的变量名获取资源ID的值
            return Integer.parseInt(R.drawable.class.getField(name).get(null).toString());
        } catch (Exception e) {
        }
        return 0;
    }

}
