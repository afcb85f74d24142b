/*
 * Lists the login's sub-identities as "company-position" rows and highlights one of them. The
 * highlighted row is the one matching the sub-identity stored in ACacheUtils under "subinfo", or
 * the first row when nothing is stored. Rows are recycled through a Holder, and both colours are
 * set on each bind.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

public class BindIdentityAdapter extends BaseAdapter {
    private Context mContext;
    private NetLoginEntry bodyinfo;
    private NetLoginEntry.SubIdentitiesBean subinfo;
    public BindIdentityAdapter(Context context,NetLoginEntry info){
        mContext=context;
        bodyinfo=info;
        // The cache is read once, so a selection stored after construction is not seen until a new
        // adapter is built.
        subinfo=(NetLoginEntry.SubIdentitiesBean) ACacheUtils.get(context).getAsObject("subinfo");
    }
    @Override
    public int getCount() {
        return bodyinfo.getSubIdentities().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getSubIdentities().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder=null;
        if(convertView==null){
            holder =new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_bind_identity_view,null);
            holder.mlnlayout=(LinearLayout) convertView.findViewById(R.id.ln_item_bind_layout);
            holder.mTvtitle=(TextView) convertView.findViewById(R.id.tv_bind_name);
            convertView.setTag(holder);
        }else{
            holder=(Holder) convertView.getTag();
        }
        // Company and position are trimmed and joined with a hyphen. For example, " Acme " and
        // "Guide" show as "Acme-Guide".
        holder.mTvtitle.setText(bodyinfo.getSubIdentities().get(position).getCompanyName().trim()+"-"+bodyinfo.getSubIdentities().get(position).getPositionName().trim());
        // Highlight the cached identity, or the first one if none is cached
        if(subinfo!=null){
            // The match compares the trimmed company and position joined with no separator, on
            // both the row and the cached identity.
            if((bodyinfo.getSubIdentities().get(position).getCompanyName().trim()+bodyinfo.getSubIdentities().get(position).getPositionName().trim()).equals(subinfo.getCompanyName().trim()+subinfo.getPositionName().trim())){
                // Both background and text colour are set in every branch so that a recycled row
                // drops an earlier highlight.
                holder.mlnlayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.title_orange));
                holder.mTvtitle.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                holder.mlnlayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
                holder.mTvtitle.setTextColor(mContext.getResources().getColor(R.color.dark_6));
            }
        }else{
            // With no cached identity, only position 0 gets the highlight colours.
            if(position==0){
                holder.mlnlayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.title_orange));
                holder.mTvtitle.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                holder.mlnlayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
                holder.mTvtitle.setTextColor(mContext.getResources().getColor(R.color.dark_6));
            }
        }

        return convertView;
    }
    class Holder{
        LinearLayout mlnlayout;
        TextView mTvtitle;
    }
}
