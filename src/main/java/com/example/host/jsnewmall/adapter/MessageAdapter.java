/*
 * Shows a list of messages, each row with send time, title and content. A view-details text, arrow
 * and line appear only for messages that point at an object. Rows are recycled through a Holder
 * kept as the view tag, so the visibility of those three views is set on every path to undo what a
 * reused row last showed.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.MessageEntry;
import com.uu1.nmw.R;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageEntry.DataBean> mBodylist;

    public MessageAdapter(Context context, List<MessageEntry.DataBean> list) {
        mContext = context;
        mBodylist = list;
    }

    @Override
    public int getCount() {
        return mBodylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mBodylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The data bean is fetched once up front and reused for every field below.
        MessageEntry.DataBean contentinfo = mBodylist.get(position);
        Holder holder;
        // The Holder caches all seven child views at inflate time, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_message_view, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.ln_message_details);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_message_type);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.viewDetailsText = (TextView) convertView.findViewById(R.id.tv_route_chaknaxiangqing);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_youjiantou);
            holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.message_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Concatenating with an empty string turns the send time into text whatever its type.
        holder.timeText.setText(""+contentinfo.getSend_time());
        holder.contentText.setText(contentinfo.getContent());
        holder.titleText.setText(contentinfo.getTitle());
        // Type "0" hides the details views outright. For other types the object id decides, and
        // "0" hides them too, so the details show only when both type and object id differ from
        // "0". getType() must be non-null, and getObject_id() must be non-null whenever the type
        // is not "0".
        if (contentinfo.getType().equals("0")){
            holder.viewDetailsText.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
            holder.lineLayout.setVisibility(View.GONE);
        }else {
            if (contentinfo.getObject_id().equals("0")){
                holder.viewDetailsText.setVisibility(View.GONE);
                holder.arrowImage.setVisibility(View.GONE);
                holder.lineLayout.setVisibility(View.GONE);
            }else {
                holder.viewDetailsText.setVisibility(View.VISIBLE);
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.lineLayout.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    class Holder {
        TextView timeText;
        LinearLayout detailsLayout;
        TextView titleText;
        TextView contentText;
        TextView viewDetailsText;
        ImageView arrowImage;
        LinearLayout lineLayout;
    }
}
