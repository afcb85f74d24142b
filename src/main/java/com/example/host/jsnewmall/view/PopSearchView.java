/*
 * Builds a pop-up menu of four item rows from the layout_popmenu layout, all wired to one click
 * listener supplied by the caller. The window is a quarter of the screen wide and as tall as its
 * content. It is transparent and focusable, and touches outside it close it.
 */
package com.example.host.jsnewmall.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.uu1.nmw.R;

/**
 * 主界面顶部搜索pop
 */

public class PopSearchView extends PopupWindow {
    private LinearLayout layoutStation;
    private LinearLayout layoutDrug;
    private LinearLayout layoutDis;
    private LinearLayout layoutmine;
    private View mainView;

    public PopSearchView(Activity activity, View.OnClickListener itemsOnClick, int w, int h) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        /*设置view*/
        mainView = inflater.inflate(R.layout.layout_popmenu, null);
        layoutStation = (LinearLayout) mainView.findViewById(R.id.layout_station);
        layoutDrug = (LinearLayout) mainView.findViewById(R.id.layout_drug);
        layoutDis = (LinearLayout) mainView.findViewById(R.id.layout_disease);
        layoutmine = (LinearLayout) mainView.findViewById(R.id.layout_center);
        // With a null listener the rows get no click handler, so tapping them does nothing.
        if (itemsOnClick != null) {
            layoutStation.setOnClickListener(itemsOnClick);
            layoutDrug.setOnClickListener(itemsOnClick);
            layoutDis.setOnClickListener(itemsOnClick);
            layoutmine.setOnClickListener(itemsOnClick);
        }

        this.setContentView(mainView);
        WindowManager wm = activity.getWindowManager();
        Display d = wm.getDefaultDisplay();
        // A display 1080 pixels wide gives a window 270 pixels wide.
        int width = d.getWidth() / 4;
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /**
         * 设置透明背景
         */
        ColorDrawable drawable = new ColorDrawable(0x00000000);
        // A background drawable is set so that outside touches can dismiss the window; the fully
        // transparent color keeps the layout's own look.
        this.setBackgroundDrawable(drawable);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

    }
}
