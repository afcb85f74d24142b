/*
 * Shows a list of messages. Each row pairs a fixed label, chosen by the message's integer type,
 * with the message title rendered from HTML. Rows are recycled through a Holder kept as the view
 * tag, so each getView call sets both text views again.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.CompanyMessageEntry;
import com.uu1.nmw.R;

import java.util.List;

public class CompanyMessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held by reference, and getCount and getView read it on each call.
     */
    private List<CompanyMessageEntry.MessagesBean> mbodylist;

    public CompanyMessageAdapter(Context mContext, List<CompanyMessageEntry.MessagesBean> mbodylist) {
        this.mContext = mContext;
        this.mbodylist = mbodylist;
    }

    @Override
    public int getCount() {
        return mbodylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mbodylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first inflate, the two views are looked up once and cached in the tag; recycled rows
        // reuse them.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company_message_list_view, null);
            holder.mTvtitle = convertView.findViewById(R.id.tv_message_list_title);
            holder.mTvcontent = convertView.findViewById(R.id.tv_message_list_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        int type = mbodylist.get(position).getType();
        // The type label goes into the title view, and the message title goes into the content
        // view.
        settypename(type, holder.mTvtitle);
        // A null title clears the content text.
        if (mbodylist.get(position).getTitle() != null) {
            // Html.fromHtml parses tags and entities. Concatenating with an empty string turns the
            // result into a plain String, so styling spans are dropped and only the text remains.
            holder.mTvcontent.setText("" + Html.fromHtml(mbodylist.get(position).getTitle()));
        } else {
            holder.mTvcontent.setText("");
        }
        return convertView;
    }

    /**
     * Maps type codes 0 to 15 to fixed labels. Any other value sets no text at all.
     */
    private void settypename(int type, TextView textView) {
        if (type == 0) {
            textView.setText("其他");
        } else if (type == 1) {
            textView.setText("流程审批");
        } else if (type == 2) {
            textView.setText("新闻");
        } else if (type == 3) {
            textView.setText("通知");
        } else if (type == 4) {
            textView.setText("文件");
        } else if (type == 5) {
            textView.setText("员工扣款");
        } else if (type == 6) {
            textView.setText("出团安排");
        } else if (type == 7) {
            textView.setText("导游报账");
        } else if (type == 8) {
            textView.setText("业务报账");
        } else if (type == 9) {
            textView.setText("流程审批结果");
        } else if (type == 10) {
            textView.setText("学习园地");
        } else if (type == 11) {
            textView.setText("工作日志");
        } else if (type == 12) {
            textView.setText("用车申请");
        } else if (type == 13) {
            textView.setText("团款催收");
        } else if (type == 14) {
            textView.setText("同行订单确认");
        } else if (type == 15) {
            textView.setText("回款日期提醒");
        }
    }

    /**
     * holder
     */
    class Holder {
        /**
         * Receives the type label, not the message title.
         */
        TextView mTvtitle;
        /**
         * Receives the message title rendered from HTML.
         */
        TextView mTvcontent;
    }
}
