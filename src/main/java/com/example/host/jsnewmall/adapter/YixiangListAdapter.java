/*
 * Lists entries as swipe rows showing a title, travel date and destination. The edit button or the
 * details area opens YixinagDetailsActivity, and the swipe's delete button deletes the entry on
 * the server. A delete tap records the row index, builds the request JSON, wraps it with
 * JsonUtils.JsonParseInfo and posts it through dohttpdeleteitem. The callback decodes the Base64
 * body and posts a message to handler. On success handler removes the captured entry from the
 * shared list in place and refreshes; on failure it shows a toast.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.YixiangdanActivity;
import com.example.host.jsnewmall.activity.YixinagDetailsActivity;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.PostInfoSuccessEntry;
import com.example.host.jsnewmall.model.YixiangListEntry;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.SwipeLayout;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YixiangListAdapter extends BaseAdapter {
    private Context mContext;
    private List<YixiangListEntry.DataBean> mBodyList;
    private int positiondelete;
    /**
     * Used by the request callback to parse both the response wrapper and its decoded body.
     */
    Gson gson = new Gson();
    /**
     * Message codes for handler; RES_CODE is also the request code used for the detail activity.
     */
    private static final int RES_CODE=106;//删除成功
    private static final int RES_CODE_FAIL=107;//删除失败

    /**
     * The last parsed delete response; the failure toast falls back to its message when the
     * failure message carries no text.
     */
    private PostInfoSuccessEntry rescode;
    /**
     * nTime is passed to JsonUtils.JsonParseInfo for each request; userid and username go into the
     * request body and both detail intents.
     */
    private String nTime,userid,username;

    /**
     * Holds the row index of the latest delete tap. dohttpdeleteitem reads the entry at this index
     * when the request is sent, and the success message removes that entry.
     */
    private int remposition;
    public YixiangListAdapter(Context context, List<YixiangListEntry.DataBean> info, String time,String uid,String uname){
        mBodyList=info;
        mContext=context;
        this.nTime=time;
        this.userid=uid;
        this.username=uname;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entry is read on every bind and captured by the listeners below, so they act on the
        // entry this row shows now, even after recycling.
        final  YixiangListEntry.DataBean mBodyinfo=mBodyList.get(position);
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yixianglist_view, null);
            holder.mSwipelayout=convertView.findViewById(R.id.swipe_yixiang_layout);
            holder.mBtndelete=convertView.findViewById(R.id.tv_delete_yixiang);
            holder.mBtndelete.setTag(position);
            holder.mTvtitle=convertView.findViewById(R.id.tv_yixiang_title);
            holder.mTvchuxingriqi=convertView.findViewById(R.id.tv_yixiang_chuxingriqi);
            holder.mTvaddress=convertView.findViewById(R.id.tv_yixiang_address);
            holder.mLineryixiangEdit=convertView.findViewById(R.id.yixiang_item_bianji);//意向订单编辑按钮
            holder.mLnyixiangdetails=convertView.findViewById(R.id.ln_yixiang_details_layout);
            convertView.setTag(holder);
        } else {
            holder=(Holder)convertView.getTag();
        }
        holder.mTvtitle.setText(mBodyinfo.getTheme());
        holder.mTvchuxingriqi.setText("出行日期："+mBodyinfo.getTraveltime());
        holder.mTvaddress.setText("目的地："+mBodyinfo.getDestination());
        holder.mBtndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiondelete=(int)v.getTag();
                switch (v.getId()){
                    case R.id.tv_delete_yixiang://删除意向
                        // This must be set before dohttpdeleteitem runs, because that method reads
                        // the entry at this index to decide what the success message removes.
                        remposition =position ;
                        JSONObject jbody=null;
                        try {
                            jbody=new JSONObject();
                            jbody.put("user_id",userid);
                            jbody.put("username",username);
                            // type 2 and method DetailDeleteSheet are sent as constants; shell_id
                            // is the id of the tapped entry.
                            jbody.put("type",2);
                            jbody.put("shell_id",mBodyList.get(position).getId());
                            jbody.put("method","DetailDeleteSheet");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONObject jbodyB=JsonUtils.JsonParseInfo(nTime,jbody);
                        dohttpdeleteitem("lines",jbodyB);


                        // The swipe closes at once; the row stays until the success message
                        // removes its entry.
                        holder.mSwipelayout.close();
                        break;

                }
                // Refreshes the rows now; the entry list has not changed yet at this point.
                notifyDataSetChanged();
            }
        });
        // Edit and details open the same activity with the same extras and differ only in yitype,
        // 1 here and 2 below; mContext must be a YixiangdanActivity or the cast throws.
        holder.mLineryixiangEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   Intent intent=new Intent(mContext, YixinagDetailsActivity.class);
                    intent.putExtra("yitype",1);
                    intent.putExtra("bodyinfo",mBodyinfo);
                    intent.putExtra("userid",userid);
                    intent.putExtra("username",username);
                   ((YixiangdanActivity)mContext).startActivityForResult(intent,RES_CODE);

            }
        });

        holder.mLnyixiangdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, YixinagDetailsActivity.class);
                intent.putExtra("yitype",2);
                intent.putExtra("bodyinfo",mBodyinfo);
                intent.putExtra("userid",userid);
                intent.putExtra("username",username);
                ((YixiangdanActivity)mContext).startActivityForResult(intent,RES_CODE);
            }
        });


        return convertView;
    }

    class Holder{
        SwipeLayout mSwipelayout;
        TextView mBtndelete;//删除
        TextView mTvtitle;
        TextView mTvchuxingriqi;
        TextView mTvaddress;
        LinearLayout mLineryixiangEdit;
        LinearLayout mLnyixiangdetails;
    }
    /************************************************************ /
     * 删除意向网络请求
     * ********************************************************* */
    protected void dohttpdeleteitem(String url, JSONObject paramhash){
        // The entry object is captured when the request starts, so the success path removes that
        // object even if indexes shift before the reply arrives.
        final Object target=mBodyList.get(remposition);
        HttpUtils.dopost(url, mContext, paramhash, new HttpUtils.CallBack(){
            @Override
            public void onRequestComplete(String result) {
                // The response is a JSON wrapper whose body field is Base64 text; that text
                // decodes to a second JSON object read as PostInfoSuccessEntry.
                JsonmModel homeinfoa=gson.fromJson(result,JsonmModel.class);
                String body=Base64Utils.getFromBase64(homeinfoa.getBody());
                rescode=gson.fromJson(body,PostInfoSuccessEntry.class);
                // res 1 means the entry was deleted. Any other value sends a message with no obj,
                // so the toast shows rescode's message.
                if(rescode.getRes()==1){
                    handler.obtainMessage(RES_CODE,target).sendToTarget();
                }else{
                    handler.sendEmptyMessage(RES_CODE_FAIL);
                }
            }

            @Override
            public void onRequestErr(String err) {
                // Network errors send their own text, so the toast uses it instead of rescode,
                // which may not be set yet.
                handler.obtainMessage(RES_CODE_FAIL,"删除失败").sendToTarget();
            }
        });
    }


    /**
     * Created without a Looper argument, so handleMessage runs on the looper of the thread that
     * builds the adapter; list changes and toasts happen there, whichever thread runs the HTTP
     * callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RES_CODE://删除意向
                    // Removes by object, matched with equals, rather than by index; if the entry
                    // is already gone, the call changes nothing.
                    mBodyList.remove(msg.obj);
                    ToastUtils.show(mContext,"删除成功");
                    notifyDataSetChanged();
                    break;
                case RES_CODE_FAIL://删除不成功
                    ToastUtils.show(mContext,msg.obj!=null?String.valueOf(msg.obj):rescode.getMsg());
                    break;
                default:
                    break;
            }
        }
    };

}
