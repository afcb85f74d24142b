/*
 * Binds a list of recommended travel notes to rows showing a title, cover image, body text, author
 * avatar, author name, destination and click count. Rows are recycled through a Holder stored as
 * the row's tag. Each getView first finds or creates the holder, then rewrites every field for the
 * current item. Recycled rows keep their old contents, so each field has an else branch that
 * clears or hides it when the item's value is missing.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.model.YoujiListEntry;
import com.example.host.jsnewmall.view.CenterCircleImageView;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 游记列表推荐
 */

public class YoujituijianAdapter extends BaseAdapter {

    private Context mContext;
    private List<YoujiListEntry.DataBeanX.DataBean> mBodyList;

    public YoujituijianAdapter(Context mContext, List<YoujiListEntry.DataBeanX.DataBean> mBodyList) {
        this.mContext = mContext;
        this.mBodyList = mBodyList;
    }

    @Override
    public int getCount() {
        return mBodyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBodyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        YoujiListEntry.DataBeanX.DataBean mBodyinfo = mBodyList.get(position);
        Holder holder;
        // Only a new row pays for inflation and the eight view lookups. The holder is then
        // attached with setTag so later reuse can fetch it.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_youji_view,null);
            holder.mTvtitle = (TextView) convertView.findViewById(R.id.tv_youji_title);
            holder.mImgcontent = (ImageView) convertView.findViewById(R.id.img_item_youji_view);
            holder.mTvcontent = (TextView) convertView.findViewById(R.id.tv_item_content);
            holder.mImgtouxiang = (ImageView) convertView.findViewById(R.id.youji_img_touxiang);
            holder.mTvname = (TextView) convertView.findViewById(R.id.tv_item_youji_name);
            holder.mTvaddress = (TextView) convertView.findViewById(R.id.tv_item_youji_address);
            holder.mTvzai = (TextView) convertView.findViewById(R.id.tv_zai);
            holder.mTvclicknum = (TextView) convertView.findViewById(R.id.tv_item_clicknum);

            convertView.setTag(holder);
        }else {
            // A reused row was returned by an earlier call here, so its tag holds the Holder set
            // in the branch above.
            holder = (Holder) convertView.getTag();
        }


        //标题
        if (mBodyinfo.getTravel_title() != null){
            holder.mTvtitle.setText(mBodyinfo.getTravel_title());
        }else {
            holder.mTvtitle.setText("");
        }

        //配图
        if (mBodyinfo.getTravel_img() != null){
            Glide.with(mContext)
                    .load(mBodyinfo.getTravel_img())
                    .into(holder.mImgcontent);
        }else {
            // A null model is still sent to Glide for this view. This replaces the request
            // previously bound to it, so the last item's cover is not left showing.
            Glide.with(mContext)
                    .load((String) null)
                    .into(holder.mImgcontent);
        }

        //正文
        if (mBodyinfo.getContent() != null){
            holder.mTvcontent.setText(mBodyinfo.getContent());
        }else {
            holder.mTvcontent.setText("");
        }

        //头像
        CenterCircleImageView circleImageView = new CenterCircleImageView(mContext);
        // A null or empty avatar URL skips loading and clears the avatar from the previous item.
        if (mBodyinfo.getUser_img() != null && !mBodyinfo.getUser_img().equals("")){
            circleImageView.readBitmapViaVolley(mBodyinfo.getUser_img(),holder.mImgtouxiang);
        }else {
            holder.mImgtouxiang.setImageDrawable(null);
        }

        //昵称

        if (mBodyinfo.getUser_name() != null ){

            holder.mTvname.setText(mBodyinfo.getUser_name());

        }else {
            holder.mTvname.setText("");
        }
        //位置
        if (mBodyinfo.getTravel_dest() !=null){
            // The tv_zai label before the destination is shown only when there is a non-empty
            // destination. Both null and "" blank the address and hide the label.
            if (!mBodyinfo.getTravel_dest().equals("")){
                holder.mTvaddress.setText(mBodyinfo.getTravel_dest());
                holder.mTvzai.setVisibility(View.VISIBLE);
            }else {
                holder.mTvaddress.setText("");
                holder.mTvzai.setVisibility(View.GONE);
            }

        }else {
            holder.mTvaddress.setText("");
            holder.mTvzai.setVisibility(View.GONE);
        }
        //点击量
        if (mBodyinfo.getClick_num() != null){
            // The click count is shown as the raw string, with no number formatting.
            holder.mTvclicknum.setText(mBodyinfo.getClick_num());
        }else {
            holder.mTvclicknum.setText("");
        }


        return convertView;
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated, so binding a recycled
     * row needs no further lookups.
     */
    class Holder{
        TextView mTvtitle;
        ImageView mImgcontent;
        TextView mTvcontent;
        ImageView mImgtouxiang;
        TextView mTvname;
        TextView mTvaddress;
        TextView mTvzai;
        TextView mTvclicknum;
    }
}
