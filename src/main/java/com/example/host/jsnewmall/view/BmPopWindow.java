/*
 * Builds a full-screen filter popup with a keyword box, a date-type choice, a start and end date,
 * and grids of state, operation, class-property and team-type options. The constructor restores
 * each control from strings kept in aCacheUtils, mapping stored codes back to grid positions, and
 * uses today and today plus fourteen days as dates when none are stored. Grid taps and date
 * pickers update the instance fields and set per-grid flags. On submit the range is checked,
 * non-null choices are written back to the cache, and the values go to CallBackUi.onRequestUi
 * before the popup closes. businesstype changes the class-property codes and decides whether the
 * team-type section can appear.
 */
package com.example.host.jsnewmall.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.PopBMstateAdapter;
import com.example.host.jsnewmall.adapter.PopCZstateAdapter;
import com.example.host.jsnewmall.adapter.PopFBsateAdapter;
import com.example.host.jsnewmall.adapter.PopTeamTypeAdapter;
import com.example.host.jsnewmall.adapter.PopTimeTypeAdapter;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.uu1.nmw.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Extends PopupWindow, so the constructor ends by setting its own content view, size, background
 * and focus.
 */
public class BmPopWindow extends PopupWindow {

    private EditText mEtkeyword;
    private TextView mTvDatea;
    private TextView mTvDateb;

    private String searchdate;
    /**
     * Range ends as text; set in the constructor and by the picker listeners, then parsed on
     * submit.
     */
    private String godate = "", backdate = "";

    private String[] strtimetype = {"发团日期", "回团日期"};
    private String[] strbmstate = {"全部", "可报名", "已有报名", "我的报名", "本公司报名"};
    private String[] strczstate = {"全部", "安排中", "安排结束", "成员确定", "归档", "修正中"};
    private String[] strfbstate = {"全部", "自主", "非自主"};

    private String teamproperty = "";
    /**
     * Date-type code, one more than the grid position, so "1" is the first item; it stays "1" when
     * nothing is cached or tapped.
     */
    private String RaDate = "1";
    /**
     * Each stays null when its cache key is missing and no item is tapped; submit then skips
     * storing it and passes null to the callback.
     */
    private String bmstate, OperateState, TeamPropertyForQuery;

    private GridView mGvtimetype,mGvbmstate, mGvcaozuo, mGvfabanstate,mGvkaiban;

    /**
     * Codes for businesstype 3, indexed by class-property grid position; index 0 holds the empty
     * code used for the first item.
     */
    private String[] danpin = {"", "0", "1", "2","4","5","8","9","10","11"};

    private Context mContext;
    private PopupWindow popupWindowd;
    private View contentView;
    private ListView mListSearchb;
    private LinearLayout mLnline,mLnkaibanlayout;
    private ACacheUtils aCacheUtils;

    /**
     * Wires every control in one pass; the grid listeners and the submit handler capture
     * businesstype and callBackUi, so both stay fixed for the life of this popup.
     */
    public BmPopWindow(final Activity context, final int businesstype, final CallBackUi callBackUi) {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //动态获取布局
        contentView = inflater.inflate(R.layout.popwindow_bm, null);

        aCacheUtils = ACacheUtils.get(mContext);


        LinearLayout mLnpopdismiss = (LinearLayout) contentView.findViewById(R.id.ln_pop_dismiss);
        TextView mTvCancel = (TextView) contentView.findViewById(R.id.tv_popwindow_cancel);
        TextView mTvSubmit = (TextView) contentView.findViewById(R.id.tv_popwindow_submit);
        mEtkeyword = (EditText) contentView.findViewById(R.id.rt_pop_keyword);
        // A null read means no earlier submit stored a keyword, so the box keeps the layout's
        // text.
        if (aCacheUtils.getAsString("etkeyword")!=null){
            mEtkeyword.setText(aCacheUtils.getAsString("etkeyword"));
        }
        mGvtimetype = (GridView) contentView.findViewById(R.id.gv_select_timetype);
        mTvDatea = (TextView) contentView.findViewById(R.id.tv_pop_date_a);
        mTvDateb = (TextView) contentView.findViewById(R.id.tv_pop_date_b);
        mGvbmstate = (GridView) contentView.findViewById(R.id.gv_bm_select_state);
        mGvcaozuo = (GridView) contentView.findViewById(R.id.gv_caozuo_select_state);
        TextView mTvyewuxingzhi = (TextView) contentView.findViewById(R.id.tv_pop_yewuxingzhi);
        mGvfabanstate = (GridView) contentView.findViewById(R.id.gv_faban_select_state);
        mLnline = (LinearLayout) contentView.findViewById(R.id.ln_shaixuan_line);
        mLnkaibanlayout = (LinearLayout) contentView.findViewById(R.id.ln_kaiban_teamtype_layout);
        mGvkaiban = (GridView) contentView.findViewById(R.id.gv_kaibanteam_select_state);

        if (businesstype == 3){
            mTvyewuxingzhi.setText("单品类型");
        }else{
            mTvyewuxingzhi.setText("业务性质");
        }

        //时间状态
        final PopTimeTypeAdapter adaptertimetype = new PopTimeTypeAdapter(mContext);
        mGvtimetype.setAdapter(adaptertimetype);
        HomeForthGridView.setThreeGridviewheight(mGvtimetype);
        // The stored code is one more than the grid position, so "2" selects index 1; the value
        // must be numeric or parseInt throws.
        if(aCacheUtils.getAsString("timetype")!=null){
            RaDate = aCacheUtils.getAsString("timetype");
            int pp = Integer.parseInt(aCacheUtils.getAsString("timetype"));
            adaptertimetype.changeSelected(pp-1);
        }


        //中间报名状态
        final PopBMstateAdapter adapterbmstate = new PopBMstateAdapter(mContext);
        mGvbmstate.setAdapter(adapterbmstate);
        HomeForthGridView.setThreeGridviewheight(mGvbmstate);
        if (aCacheUtils.getAsString("bmstate") != null){
            String stra = aCacheUtils.getAsString("bmstate");
            bmstate = stra;
            int pp;
            // An empty code selects the first item; any other code equals the grid position.
            if (stra.equals("")){
               pp = 0;
            }else{
                pp = Integer.parseInt(stra);
            }
            adapterbmstate.changeSelected(pp);
        }

        //操作状态
        final PopCZstateAdapter adapterczstate = new PopCZstateAdapter(mContext);
        mGvcaozuo.setAdapter(adapterczstate);
        HomeForthGridView.setThreeGridviewheight(mGvcaozuo);
        if (aCacheUtils.getAsString("OperateState") != null){
            String stra = aCacheUtils.getAsString("OperateState");
            OperateState = stra;
            int pp;
            // Operation codes sit one below the grid position because index 0 is the empty choice,
            // so stored "2" selects index 3.
            if (stra.equals("")){
               pp = 0;
            }else{
                pp = Integer.parseInt(stra) + 1;
            }
            adapterczstate.changeSelected(pp);
        }

        //发班性质
        final PopFBsateAdapter adapterfbstate = new PopFBsateAdapter(mContext,businesstype);
        mGvfabanstate.setAdapter(adapterfbstate);
        HomeForthGridView.setThreeGridviewheight(mGvfabanstate);
        if (aCacheUtils.getAsString("TeamPropertyForQuery") != null){
            String stra = aCacheUtils.getAsString("TeamPropertyForQuery");
            TeamPropertyForQuery = stra;
            // Starts at 0 so that a code with no match selects the first item.
            int pp = 0;
            if (stra.equals("")){
               pp = 0;
                adapterfbstate.changeSelected(pp);
            }else{
                // Type 3 looks the code up in danpin by value; stored "8" matches index 6, and a
                // code not in the table leaves index 0.
                if (businesstype==3){
                    for (int i=0;i<danpin.length;i++){
                        if (stra.equals(danpin[i])){
                           pp = i;
                        }
                    }
                    adapterfbstate.changeSelected(pp);
                }else if (businesstype == 2){
                    // Type 2 stores the grid position itself as the code.
                    pp = Integer.parseInt(stra);
                    adapterfbstate.changeSelected(pp);
                }else{
                    pp = Integer.parseInt(stra);
                    // Other types store code 15 for index 6; every other code equals the position.
                    if (pp == 15){
                        adapterfbstate.changeSelected(6);
                    }else{
                        adapterfbstate.changeSelected(pp);
                    }
                }
            }

        }

//        开班状态
        final PopTeamTypeAdapter teamTypeAdapter = new PopTeamTypeAdapter(mContext);
        mGvkaiban.setAdapter(teamTypeAdapter);
        HomeForthGridView.setThreeGridviewheight(mGvkaiban);
        // The team-type section opens here when the cached class property is non-empty or the
        // cached team property is non-empty; codes 3, 4, 7 and 8 select indexes 1 to 4, and any
        // other code leaves index 0.
        if (aCacheUtils.getAsString("teamproperty") != null){
            if (aCacheUtils.getAsString("TeamPropertyForQuery") != null){
                String straaaaa = aCacheUtils.getAsString("TeamPropertyForQuery");
                if(!straaaaa.equals("")){
                    mLnkaibanlayout.setVisibility(View.VISIBLE);
                    mLnline.setVisibility(View.VISIBLE);
                }
            }
            String stra = aCacheUtils.getAsString("teamproperty");
            teamproperty = stra;
            int pp = 0;
            if (stra.equals("")){
               pp = 0;
            }else{
                mLnkaibanlayout.setVisibility(View.VISIBLE);
                mLnline.setVisibility(View.VISIBLE);
                if (stra.equals("3")){
                    pp = 1;
                }else if (stra.equals("4")){
                    pp = 2;
                }else if (stra.equals("7")){
                    pp = 3;
                }else if (stra.equals("8")){
                    pp = 4;
                }
            }
            teamTypeAdapter.changeSelected(pp);
        }

        // Runs after the cache checks and overrides them: for type 1 the section shows whenever
        // the teamproperty key exists, even with an empty value; for other types it is hidden and
        // teamproperty is nulled, so submit stores nothing for it and passes null.
        if (businesstype == 1){
            if (aCacheUtils.getAsString("teamproperty")!= null){
                mLnkaibanlayout.setVisibility(View.VISIBLE);
                mLnline.setVisibility(View.VISIBLE);
            }
        }else{
            mLnkaibanlayout.setVisibility(View.GONE);
            mLnline.setVisibility(View.GONE);
            teamproperty = null;
        }

        Date d = new Date();
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd");
        String nTime = mSimpleTime.format(d);

        // c becomes today plus 14 days; formatted, that is the default end date when none is
        // cached.
        c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        c.add(Calendar.DATE, 14);

        Date dateaaa = new Date(c.getTimeInMillis());
        String finaltime = mSimpleTime.format(dateaaa);

        // Cached dates take priority over the defaults, so the range from the last submit is shown
        // again.
        if (aCacheUtils.getAsString("godate")!=null){
            mTvDatea.setText(aCacheUtils.getAsString("godate"));
            godate = aCacheUtils.getAsString("godate");
        }else{
            mTvDatea.setText(nTime);
            godate = nTime;
        }
        if (aCacheUtils.getAsString("backdate")!=null){
            mTvDateb.setText(aCacheUtils.getAsString("backdate"));
            backdate = aCacheUtils.getAsString("backdate");
        }else{
            mTvDateb.setText(finaltime);
            backdate = finaltime;
        }

        mTvDatea.setTextColor(mContext.getResources().getColor(R.color.dark_6));
        mTvDateb.setTextColor(mContext.getResources().getColor(R.color.dark_6));

        // Starts at the current time, so both pickers open on today; their listeners write the
        // chosen day back into this shared instance.
        calendar = Calendar.getInstance();

        // DateSet is already assigned here because instance field initializers run before the
        // constructor body.
        final DatePickerDialog mDatepicker = new DatePickerDialog(
                mContext, DateSet, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        mTvDatea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatepicker.show();
            }
        });

        final DatePickerDialog mDatepickerb = new DatePickerDialog(
                mContext, DateSetb, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        mTvDateb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatepickerb.show();
            }
        });

        //时间状态
        mGvtimetype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adaptertimetype.changeSelected(position);
                // Position 0 gives "1", the inverse of the minus one used when restoring.
                RaDate = String.valueOf(position + 1);
                // Marks that the date type was chosen in this popup; submit reads the flag.
                radate = 1;
            }
        });

        //中间报名状态
        mGvbmstate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapterbmstate.changeSelected(position);
                // Position 0 means no filter and is sent as an empty string; position 3 gives "3".
                if (position == 0) {
                    bmstate = "";
                }
                else
                    bmstate = String.valueOf(position);
                bmclicktype = 1;
            }
        });

        //操作状态
        mGvcaozuo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapterczstate.changeSelected(position);
                if (position == 0) {
                    OperateState = "";
                }
                else
                    OperateState = String.valueOf(position - 1);
                opretype = 1;
            }
        });

        //发班性质
        mGvfabanstate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapterfbstate.changeSelected(position);
                // default is written first, but Java still matches cases 2 and 3 before falling
                // back to it, so default handles every other businesstype.
                switch (businesstype) {
                    default:
                        if (position == 0) {
                            TeamPropertyForQuery = "";
                            // Clearing the cached team property keeps a later popup from reopening
                            // the team-type section from a stale value.
                            aCacheUtils.remove("teamproperty");
                        }
                        else if (position == 6){
                            TeamPropertyForQuery = "15";
                        }
                        else
                            TeamPropertyForQuery = String.valueOf(position);
                        break;
                    case 2:
                        if (position == 0) {
                            TeamPropertyForQuery = "";
                            aCacheUtils.remove("teamproperty");
                        }
                        else
                            TeamPropertyForQuery = String.valueOf(position);
                        break;
                    case 3:
                        if (position == 0) {
                            TeamPropertyForQuery = "";
                        }else{
                            TeamPropertyForQuery = danpin[position];
                        }
                        break;
                }
                // Only type 1 toggles the team-type section; choosing the first item also nulls
                // teamproperty, so submit will not store or send one.
                if (businesstype == 1){
                    if(position == 0){
                        mLnkaibanlayout.setVisibility(View.GONE);
                        mLnline.setVisibility(View.GONE);
                        teamproperty = null;
                        aCacheUtils.remove("teamproperty");
                    }else{
                        mLnkaibanlayout.setVisibility(View.VISIBLE);
                        mLnline.setVisibility(View.VISIBLE);
                    }
                }
                fabantype = 1;
            }
        });

        //开班状态
        mGvkaiban.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                teamTypeAdapter.changeSelected(position);
                // Positions 1 to 4 map to codes 3, 4, 7 and 8, the same table the restore step
                // reads in reverse.
                if (position == 0){
                    teamproperty = "";
                }else if (position == 1){
                    teamproperty = "3";
                }else if (position == 2){
                    teamproperty = "4";
                }else if (position == 3){
                    teamproperty = "7";
                }else if (position == 4){
                    teamproperty = "8";
                }
                teamkbtype = 1;
            }
        });

//        点击确定
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                long timeend = 0;
                long timestart = 0;
                try {
                    // Lenient parsing accepts the unpadded picker text such as a single-digit
                    // month; if either parse fails its value stays 0 for the comparison below.
                    timeend = sdf.parse(backdate).getTime();
                    timestart = sdf.parse(godate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // An end before the start only shows a toast: nothing is cached, no callback runs
                // and the popup stays open. Equal dates pass.
                if (timeend - timestart < 0){
                    ToastUtils.show(mContext,"请选择正确的时间");
                }else{
                    String strkeyword = mEtkeyword.getText().toString().trim();
                    aCacheUtils.put("etkeyword",strkeyword);
                    // Each value is stored before its flag is checked, so reading it back when the
                    // flag is 0 returns the string just written.
                    aCacheUtils.put("timetype",RaDate);
                    if (radate == 0){
                        RaDate = aCacheUtils.getAsString("timetype");
                    }
                    // Null fields are neither cached nor overwritten, so the previous cached value
                    // remains for the next popup.
                    if (bmstate != null) {
                        aCacheUtils.put("bmstate",bmstate);
                        if (bmclicktype == 0){
                            bmstate = aCacheUtils.getAsString("bmstate");
                        }
                    }
                    if (OperateState != null){
                        aCacheUtils.put("OperateState",OperateState);
                        if (opretype == 0){
                            OperateState = aCacheUtils.getAsString("OperateState");
                        }
                    }
                    if (TeamPropertyForQuery != null){
                        aCacheUtils.put("TeamPropertyForQuery",TeamPropertyForQuery);
                        if (fabantype == 0){
                            TeamPropertyForQuery = aCacheUtils.getAsString("TeamPropertyForQuery");
                        }
                    }

                    if (teamproperty != null){
                        aCacheUtils.put("teamproperty",teamproperty);
                        if (teamkbtype == 0){
                            teamproperty = aCacheUtils.getAsString("teamproperty");
                        }
                    }
                    aCacheUtils.put("godate",godate);
                    aCacheUtils.put("backdate",backdate);
                    // Argument order matches onRequestUi; bmstate, OperateState,
                    // TeamPropertyForQuery and teamproperty may be null or empty.
                    callBackUi.onRequestUi(strkeyword, RaDate, godate, backdate, bmstate, OperateState, TeamPropertyForQuery, teamproperty);
                    popdismiss();
                }

            }
        });

//        点击取消
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling writes nothing to the cache and skips the callback, so the next popup
                // restores the last submitted values.
                dismiss();
            }
        });
        // Tapping the dimmed area closes the popup the same way as cancel.
        mLnpopdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        // Content, MATCH_PARENT size and the translucent background must be set before
        // showAtLocation displays the popup.
        setContentView(contentView);
        //全屏显示
        setWidth(w);
        setHeight(h);

        //半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        //设置pop获取焦点，pop中有输入框，focusable必须要为true
        setFocusable(true);

        //设置pop外部可点击
        setOutsideTouchable(true);

        //更新视图
        update();
    }

    /**
     * Closes the popup after a successful submit.
     */
    private void popdismiss(){
        dismiss();
    }

    public void showpop(View parent) {
        // Shows the popup in the parent's window with right gravity and no offset; with
        // MATCH_PARENT size it fills the available area.
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }


    /**
     * 设置监听接口
     */
    public interface CallBackUi {
        /**
         * Receives the filter values in submit order; empty strings mean the first item in a grid,
         * null means that field was never cached or chosen.
         */
        void onRequestUi(String keyword, String time, String godate, String backdate, String bmstate, String OperateState, String TeamPropertyForQuery, String teamproperty);
    }

    private Calendar c;
    private Calendar calendar;
    /**
     * Per-grid tap flags, 0 by Java default and set to 1 by the matching grid listener; each new
     * popup starts them at 0.
     */
    private int radate, bmclicktype, opretype, fabantype, teamkbtype;

    /**
     * Month is zero-based, so monthOfYear 2 becomes "3"; the text is unpadded, such as year-3-5.
     */
    DatePickerDialog.OnDateSetListener DateSet = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String strdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            godate = strdate;
            mTvDatea.setText(strdate);

            mTvDatea.setTextColor(mContext.getResources().getColor(R.color.dark_6));
        }
    };
    /**
     * Same steps as DateSet, but fills the end date and its label.
     */
    DatePickerDialog.OnDateSetListener DateSetb = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String strdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            backdate = strdate;
            mTvDateb.setText(strdate);

            mTvDateb.setTextColor(mContext.getResources().getColor(R.color.dark_6));
        }
    };
}
