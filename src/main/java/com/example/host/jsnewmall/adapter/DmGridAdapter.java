/*
 * Builds one poster-style grid cell for each entry in the DM list. Each entry's image is loaded
 * with Glide and sized to the given width at a 1080 by 1920 ratio. The route title, departure,
 * price, date, the Ewmpic bitmap, feature text and cached contact text are laid over that image.
 * Every margin and size is written in units of a 1080-wide design and scaled by imgwidth/1080
 * through the two layout helpers. The entry's position type "1", "2" or "3" picks one of three
 * fixed arrangements; route, feature, date and bitmap are the same for every cell.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.model.DMlistEntry;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.uu1.nmw.R;

public class DmGridAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Only this source varies per cell: it gives the item count, each cell's image path and its
     * position type.
     */
    private DMlistEntry bodyinfo;
    private LinesNewRouteEntry.DataBean.DataBaseBean routeinfo;
    private LinesNewRouteEntry.DataBean.DataRelatedBean teseinfo;

    /**
     * Pixel width of one cell; 1080 design units map onto this many pixels.
     */
    private int imgwidth;
    /**
     * May be null, in which case the date view keeps its inflated text.
     */
    private String dateteam;
    private Bitmap Ewmpic;

    private ACacheUtils aCacheUtils;

    public DmGridAdapter(Context context, int width, DMlistEntry info, LinesNewRouteEntry.DataBean.DataBaseBean roinfo, LinesNewRouteEntry.DataBean.DataRelatedBean tese, String date, Bitmap biturl) {
        mContext = context;
        imgwidth = width;
        bodyinfo = info;
        routeinfo = roinfo;
        teseinfo = tese;
        dateteam = date;
        Ewmpic = biturl;
        // The cache is read on every getView under the key "dmcontactinfo", so a value stored
        // later shows up in cells drawn after that.
        aCacheUtils = ACacheUtils.get(mContext);
    }

    @Override
    public int getCount() {
        // One cell per DM list entry, so an empty list shows no cells.
        return bodyinfo.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each cell's sizes,
        // colours and texts start from the layout file and none carry over from another position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dm_grid_first_view, null);
        ImageView mImgfirst = (ImageView) view.findViewById(R.id.img_dm_first_view);

        Glide.with(mContext).load(bodyinfo.getData().get(position).getImg_path()).into(mImgfirst);

        TextView mTvroutetitle = (TextView) view.findViewById(R.id.tv_dm_title);

        mTvroutetitle.setText(routeinfo.getLines_name());

        // These sizes are defaults; the type-specific branches below override some of them, such
        // as the title at 7 for type "1" and 6 for type "3".
        mTvroutetitle.setTextSize(8);
        TextView mTvgoaddress = (TextView) view.findViewById(R.id.tv_dm_go_address);
        mTvgoaddress.setTextSize(4);
        mTvgoaddress.setText(routeinfo.getLeave_address() + "出发");

        TextView mTvlinemoney = (TextView) view.findViewById(R.id.tv_line_money);
        mTvlinemoney.setTextSize(8);
        // The sale price is parsed and cast to int, which drops the fraction (e.g. "1999.9" shows
        // as 1999). A null price throws here; an empty or non-numeric one shows as 0.
        int saleprice = (int) MoneyUtils.parse(routeinfo.getSaleprice());
        // The text is the search_h string, then the whole-number price, then "起"; the two spans
        // below style only its first and last character, so the digits keep the view's own style.
        String strmoney = mContext.getResources().getString(R.string.search_h) + saleprice + "起";

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(strmoney);
        //SPAN_EXCLUSIVE_INCLUSIVE open点不包含, closed点包含
        //SPAN_INCLUSIVE_EXCLUSIVE: open点包含，closed点不包含
        //SPAN_INCLUSIVE_INCLUSIVE:无论插入到里面还是外面，都会出现样式改变
        if (bodyinfo.getData().get(position).getPostion_type().equals("1")) {
            spanBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.style_white_a), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.style_white_a), strmoney.length() - 1, strmoney.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spanBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.style_red_a), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new TextAppearanceSpan(mContext, R.style.style_red_a), strmoney.length() - 1, strmoney.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mTvlinemoney.setText(spanBuilder);

        TextView mTvtuanqi = (TextView) view.findViewById(R.id.tv_line_date);

        TextView mTverweima = (TextView) view.findViewById(R.id.tv_erweima);

        // Every cell gets the same Ewmpic bitmap as the background of this text view.
        Drawable drawable = new BitmapDrawable(Ewmpic);
        mTverweima.setBackgroundDrawable(drawable);


        TextView mTvxianlutese = (TextView) view.findViewById(R.id.tv_xianlutese);
        mTvxianlutese.setTextSize(6);

        // The feature text is parsed as HTML; when it is null, the view keeps its inflated text.
        if (teseinfo.getLines_feature() != null) {
            mTvxianlutese.setText(Html.fromHtml(teseinfo.getLines_feature()));
        }

        ViewGroup.LayoutParams lp = mImgfirst.getLayoutParams();
        lp.width = imgwidth;
        // The height keeps the 1080 by 1920 design ratio, so a width of 720 gives 720*1920/1080 =
        // 1280 pixels.
        lp.height = imgwidth * 1920 / 1080;
        mImgfirst.setLayoutParams(lp);

        TextView mTvdmlianxiren = (TextView) view.findViewById(R.id.tv_dm_lianxiren);
        // The contact box is sized and placed the same way for every type; at width 720 it is 566
        // by 83 pixels with a top margin of 1173, because integer division drops the fractions.
        int lianxirena = imgwidth * 850 / 1080;
        int lianxirenb = imgwidth * 125 / 1080;
        setimglayout(mTvdmlianxiren, imgwidth, 80, 1760, 50, 50, lianxirena, lianxirenb);
        mTvdmlianxiren.setGravity(Gravity.LEFT);
        mTvdmlianxiren.setTextSize(6);
        // When the key is missing the box is cleared. Otherwise a line break is put before every
        // "联系人:", or before every "联系电话:" if there is no "联系人:". Text with neither label is shown
        // unchanged.
        if (aCacheUtils.getAsString("dmcontactinfo") != null) {
            String lianxireninfo = aCacheUtils.getAsString("dmcontactinfo");
            String strs;
            if (lianxireninfo.contains("联系人:")) {
                strs = lianxireninfo.replace("联系人:", "\n联系人:");
            } else {
                strs = lianxireninfo.replace("联系电话:", "\n联系电话:");
            }

            mTvdmlianxiren.setText(strs);
        } else {
            mTvdmlianxiren.setText("");
        }

        // Type "2" layout. Each view gets margins of left, top, right and bottom in design units
        // plus a pixel width and height scaled from design units here.
        if (bodyinfo.getData().get(position).getPostion_type().equals("2")) {
            int titlenuma = imgwidth * 479 / 1080;
            int titlenumb = imgwidth * 280 / 1080;

            setimglayout(mTvroutetitle, imgwidth, 300, 135, 301, 1535, titlenuma, titlenumb);

            int addressa = imgwidth * 285 / 1080;
            int addressb = imgwidth * 75 / 1080;

            setimglayout(mTvgoaddress, imgwidth, 398, 432, 397, 1413, addressa, addressb);

            // Price row: it spans the parent's width with wrapped height, and only its margins are
            // scaled.
            setlayoutWH(mTvlinemoney, imgwidth, 410, 548, 80, 1280);

            int tuanqia = imgwidth * 546 / 1080;
            int tuanqib = imgwidth * 74 / 1080;

            setimglayout(mTvtuanqi, imgwidth, 270, 708, 260, 1138, tuanqia, tuanqib);
            mTvtuanqi.setTextSize(4);
            if (dateteam != null) {
                mTvtuanqi.setText(dateteam);
            }

            // Square box of 200 design units for the Ewmpic bitmap; at width 720 it is 133 by 133
            // pixels.
            int em = imgwidth * 200 / 1080;

            setimglayout(mTverweima, imgwidth, 436, 838, 435, 874, em, em);

            int xianlutesea = imgwidth * 960 / 1080;
            int xianluteseb = imgwidth * 300 / 1080;

            setimglayout(mTvxianlutese, imgwidth, 62, 1325, 50, 280, xianlutesea, xianluteseb);
        } else if (bodyinfo.getData().get(position).getPostion_type().equals("1")) {
            int titlenuma = imgwidth * 650 / 1080;
            int titlenumb = imgwidth * 120 / 1080;

            setimglayout(mTvroutetitle, imgwidth, 55, 335, 300, 1465, titlenuma, titlenumb);
            mTvroutetitle.setTextSize(7);
            mTvroutetitle.setGravity(Gravity.LEFT);

            int addressa = imgwidth * 400 / 1080;
            int addressb = imgwidth * 80 / 1080;

            setimglayout(mTvgoaddress, imgwidth, 100, 900, 600, 940, addressa, addressb);
            mTvgoaddress.setTextSize(4);
            mTvgoaddress.setGravity(Gravity.LEFT);
            // The departure background is removed in types "1" and "3" and kept in type "2".
            mTvgoaddress.setBackgroundDrawable(null);

            setlayoutWH(mTvlinemoney, imgwidth, 75, 1010, 500, 830);
            mTvlinemoney.setGravity(Gravity.LEFT);
            mTvlinemoney.setTextSize(12);
            // The colour applies to the whole price, and the white spans set above still style its
            // first and last character.
            mTvlinemoney.setTextColor(mContext.getResources().getColor(R.color.white));

            int tuanqia = imgwidth * 460 / 1080;
            int tuanqib = imgwidth * 74 / 1080;

            setimglayout(mTvtuanqi, imgwidth, 45, 490, 550, 1360, tuanqia, tuanqib);
            mTvtuanqi.setTextSize(5);
            mTvtuanqi.setGravity(Gravity.LEFT);
            if (dateteam != null) {
                mTvtuanqi.setText(dateteam);
            }

            int em = imgwidth * 200 / 1080;

            setimglayout(mTverweima, imgwidth, 811, 66, 60, 1646, em, em);

            int xianlutesea = imgwidth * 960 / 1080;
            int xianluteseb = imgwidth * 396 / 1080;

            setimglayout(mTvxianlutese, imgwidth, 60, 1250, 60, 270, xianlutesea, xianluteseb);
        } else if (bodyinfo.getData().get(position).getPostion_type().equals("3")) {
            int titlenuma = imgwidth * 325 / 1080;
            int titlenumb = imgwidth * 95 / 1080;

            setimglayout(mTvroutetitle, imgwidth, 200, 685, 525, 1130, titlenuma, titlenumb);
            mTvroutetitle.setTextSize(6);
            mTvroutetitle.setGravity(Gravity.CENTER);
            mTvroutetitle.setTextColor(mContext.getResources().getColor(R.color.dark_3));

            int addressa = imgwidth * 325 / 1080;
            int addressb = imgwidth * 80 / 1080;

            setimglayout(mTvgoaddress, imgwidth, 200, 890, 525, 980, addressa, addressb);
            mTvgoaddress.setTextSize(5);
            mTvgoaddress.setGravity(Gravity.CENTER);
            mTvgoaddress.setBackgroundDrawable(null);
            mTvgoaddress.setTextColor(mContext.getResources().getColor(R.color.dark_3));

            setlayoutWH(mTvlinemoney, imgwidth, 200, 780, 500, 1080);
            mTvlinemoney.setGravity(Gravity.CENTER);
            mTvlinemoney.setTextSize(12);

            int tuanqia = imgwidth * 400 / 1080;
            int tuanqib = imgwidth * 80 / 1080;

            setimglayout(mTvtuanqi, imgwidth, 600, 700, 50, 1130, tuanqia, tuanqib);
            mTvtuanqi.setTextSize(5);
            mTvtuanqi.setGravity(Gravity.LEFT);
            mTvtuanqi.setTextColor(mContext.getResources().getColor(R.color.dark_3));
            // Only type "3" clears the date view's padding, so the prefixed two-line date fits the
            // box at full size.
            mTvtuanqi.setPadding(0, 0, 0, 0);
            if (dateteam != null) {
                // Only this type adds a label and a line break before the date.
                mTvtuanqi.setText("出行日期:\n" + dateteam);
            }

            int em = imgwidth * 200 / 1080;

            setimglayout(mTverweima, imgwidth, 850, 80, 60, 1680, em, em);

            int xianlutesea = imgwidth * 400 / 1080;
            int xianluteseb = imgwidth * 250 / 1080;
            setimglayout(mTvxianlutese, imgwidth, 600, 800, 80, 890, xianlutesea, xianluteseb);
            mTvxianlutese.setGravity(Gravity.LEFT);
            mTvxianlutese.setTextSize(4);
            mTvxianlutese.setTextColor(mContext.getResources().getColor(R.color.dark_3));
        }

        return view;
    }

    /**
     * Sets full-width, wrap-content layout params with margins scaled from design units;
     * multiplying before dividing keeps precision, so 720*80/1080 gives 53.
     */
    private void setlayoutWH(TextView mTva, int widthnum, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lnlayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topa = widthnum * top / 1080;
        int lefta = widthnum * left / 1080;
        int righta = widthnum * right / 1080;
        int bottoma = widthnum * bottom / 1080;
        lnlayoutparams.setMargins(lefta, topa, righta, bottoma);
        mTva.setLayoutParams(lnlayoutparams);
    }

    /**
     * Sets a fixed pixel width and height that the caller has already scaled, plus margins that
     * are scaled here the same way as in setlayoutWH.
     */
    private void setimglayout(TextView mTvb, int widthnum, int left, int top, int right, int bottom, int layoutwidth, int layoutheight) {
        LinearLayout.LayoutParams lnlayoutparams = new LinearLayout.LayoutParams(layoutwidth, layoutheight);
        int topa = widthnum * top / 1080;
        int lefta = widthnum * left / 1080;
        int righta = widthnum * right / 1080;
        int bottoma = widthnum * bottom / 1080;
        lnlayoutparams.setMargins(lefta, topa, righta, bottoma);
        mTvb.setLayoutParams(lnlayoutparams);
    }

}
