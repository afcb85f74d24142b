/*
 * Shows a list of entries with team number, traveller count, notes and a trimmed time, each with
 * two actions. The first action opens BaomingActivity with the entry's id, business type, team id,
 * the constructor's httpinfo string and a fixed 20 under "yuliutype". The second opens a centred
 * confirmation dialog. Confirming sends a PUT that marks the entry cancelled, and the outcome
 * reaches the caller only through the ICancelYuliuListener given to the constructor. The adapter
 * never changes its own list or calls notifyDataSetChanged, so the shown rows stay as they are
 * after a cancel.
 */
package com.example.host.jsnewmall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.BaomingActivity;
import com.example.host.jsnewmall.bean.ICancelYuliuListener;
import com.example.host.jsnewmall.model.MyBaomingListEntry;
import com.example.host.jsnewmall.model.NetMessageEntry;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.util.List;

public class MyYuliuListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyBaomingListEntry.DataBean> bodyinfo;
    private String netinfo;
    /**
     * Sent as the first argument of NetHttpUtils.doPut when cancelling and not used elsewhere.
     */
    private String token ;
    /**
     * Used only to turn the error body into a NetMessageEntry in onRequestErr.
     */
    Gson gson =new Gson();
    /**
     * Gets the raw success body or, on error, the parsed message text. Both go through the same
     * ChangeDataListener method, so the call alone does not tell the listener which case happened.
     */
    private  ICancelYuliuListener iCancelYuliuListener;
    public MyYuliuListAdapter(Context context, List<MyBaomingListEntry.DataBean> info, String httpinfo,
                              String toke, ICancelYuliuListener listener){
        mContext = context;
        bodyinfo = info;
        netinfo = httpinfo;
        token =toke;
        iCancelYuliuListener = listener;
    }
    @Override
    public int getCount() {
        return bodyinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myyuliu_list_view,null);
            holder.mTvtuanduihao = (TextView)convertView.findViewById(R.id.tv_item_mybx_tuanduihao);
            holder.mTvchuyourenshu = (TextView)convertView.findViewById(R.id.tv_item_mybx_chuyourenshu);
            holder.mTvyulushijian = (TextView)convertView.findViewById(R.id.tv_item_mybx_yuliushijian);
            holder.mTvbeizhu = (TextView)convertView.findViewById(R.id.tv_item_mybx_beizhu);
            holder.mBtnzhuanbaoming =(TextView)convertView.findViewById(R.id.tv_item_btn_baoming);
            holder.mBtnquxiao =(TextView)convertView.findViewById(R.id.tv_item_btn_quxiao);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }
        holder.mTvtuanduihao.setText(""+bodyinfo.get(position).getTeamNumber());
        holder.mTvchuyourenshu.setText(""+bodyinfo.get(position).getTotalCount()+"人");
        holder.mTvbeizhu.setText(bodyinfo.get(position).getNotes());
        //时间转化,分离日期与时分秒
        String[] str = bodyinfo.get(position).getDate().split("T");
        // The time is split as in a "<date>T14:25:00" value: the row shows the date part and
        // "14:25". A value missing "T" or ":" throws ArrayIndexOutOfBoundsException.
        String[] dateb =str[1].split(":");
        holder.mTvyulushijian.setText(str[0] +" "+dateb[0] +":"+dateb[1] );
        holder.mBtnzhuanbaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到转报名页面 由业务类型区分
                Intent intent = new Intent(mContext, BaomingActivity.class);
                // The entry's id goes under "lineid" and its team id under "orderid", not the
                // other way round.
                intent.putExtra("lineid",bodyinfo.get(position).getId());
                intent.putExtra("businesstype",bodyinfo.get(position).getBusinessType());
                intent.putExtra("info",netinfo);
                intent.putExtra("orderid",bodyinfo.get(position).getTeamID());
                intent.putExtra("yuliutype",20);
                mContext.startActivity(intent);

            }
        });

        // Like the convert action, this listener is replaced on every bind and captures the row's
        // final position.
        holder.mBtnquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showselecttypedialog(position);
            }
        });

        return convertView;
    }

    class Holder{
        TextView mTvtuanduihao,mTvchuyourenshu,mTvyulushijian,mTvbeizhu;
        TextView mBtnzhuanbaoming,mBtnquxiao;

    }
    /**
     * Builds and shows a new dialog on every call. The cast to Activity means mContext must be an
     * Activity; any other Context throws ClassCastException. The width is changed after show() and
     * pushed to the window with setAttributes.
     */
    private  void showselecttypedialog(final int positon){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_myyuliu_adapter_view,null);
        final Dialog dialogyuliu = new Dialog(mContext, R.style.Dialog);
        dialogyuliu.setContentView(view);
        Window dialogWindow = dialogyuliu.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = ((Activity)mContext).getWindowManager();
        Display dw = w.getDefaultDisplay();
        dialogyuliu.show();
        // Multiplying before dividing keeps more precision in integer math: a width of 1079 gives
        // 1079*4/5 = 863, while 1079/5*4 would give 860.
        lp.width = dw.getWidth()*4/5;
        dialogWindow.setAttributes(lp);
        TextView mTVsubmit = (TextView)view.findViewById(R.id.tv_dialog_submmit);
        TextView mTvcancel = (TextView)view.findViewById(R.id.tv_dialog_canacel);
        // The PUT body is empty, and the entry's id and isCancelled=true travel in the query
        // string.
        mTVsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络请求,取消预留
                NetHttpUtils.doPut(token,netinfo,"business_tourism/orders/change_sign_state?id="+bodyinfo.get(positon).getId()+"&isCancelled=true",
                        "", new NetHttpUtils.CallBack() {
                            @Override
                            public void onRequestComplete(String result) {
                                iCancelYuliuListener.ChangeDataListener(result);
                            }

                            @Override
                            public void onRequestErr(String err) {
                                // err must be JSON that Gson can map to NetMessageEntry. A body
                                // that is not valid JSON throws JsonSyntaxException, and a null
                                // err makes fromJson return null, so getMessage() would throw.
                                NetMessageEntry info =  gson.fromJson(err,NetMessageEntry.class);
                                iCancelYuliuListener.ChangeDataListener(info.getMessage());

                            }
                        });

                // The dialog is dismissed right after doPut is called, whatever the request's
                // outcome.
                dialogyuliu.dismiss();
            }
        });

        mTvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogyuliu.dismiss();
            }
        });
    }
}
