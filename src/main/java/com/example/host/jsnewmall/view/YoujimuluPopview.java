/*
 * Shows a travel-note table of contents as a full-screen pop-up list over a dark translucent
 * backdrop. Tapping an entry passes that entry's own stored position to the caller's CallBackUi
 * and then closes the window. Tapping the dismiss area only closes it. showpop places the window
 * at the left of the given parent view.
 */
package com.example.host.jsnewmall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.host.jsnewmall.adapter.YoujimuluAdapter;
import com.example.host.jsnewmall.model.YoujiDetailsEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 游记目录pop
 */

public class YoujimuluPopview extends PopupWindow {

    public YoujimuluPopview(Context mcontext, final List<YoujiDetailsEntry.DataBean.DetailBean> mListmuluinfo, final CallBackUi callBackUi) {
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.popwindow_youjimulu_view, null);
        ListView mlistview = (ListView) contentView.findViewById(R.id.pop_list_mulu_view);
        LinearLayout mlndismiss = (LinearLayout) contentView.findViewById(R.id.ln_pop_dismiss);
        mlndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps dismiss from running on a window that is already
                // closed.
                if (isShowing()) {
                    dismiss();

                }
            }
        });
        YoujimuluAdapter adapter = new YoujimuluAdapter(mcontext, mListmuluinfo);
        mlistview.setAdapter(adapter);

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value sent is the entry's getMuluposition, not the row index; position
                // indexes the same list the adapter shows, so the row and the entry stay in step.
                callBackUi.onRequestUi(mListmuluinfo.get(position).getMuluposition());
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        int h = LinearLayout.LayoutParams.MATCH_PARENT;
        int w = LinearLayout.LayoutParams.MATCH_PARENT;
        this.setContentView(contentView);
        //设置宽度
        this.setWidth(w);
//设置高度
        this.setHeight(h);
        // An alpha of 0xb0 (176 of 255) makes the backdrop about 69% opaque black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
//设置半透明背景
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    public void showpop(View parent) {
        showAtLocation(parent, Gravity.LEFT, 0, 0);

    }

    /**
     * Implemented by the caller to react to a chosen entry; it is called before the window closes.
     */
    public interface CallBackUi {
        void onRequestUi(int position);
    }
}
