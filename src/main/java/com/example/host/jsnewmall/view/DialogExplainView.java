/*
 * Shows three kinds of modal dialog from static helpers. Two display a price explanation with a
 * title and text: one as a standard AlertDialog, the other as a styled, centred Dialog of fixed
 * height. The third, anchored at the bottom, shows a product number with call and close actions.
 * Each call inflates a fresh layout, so no state is shared between calls, and each dialog closes
 * from its own button.
 */
package com.example.host.jsnewmall.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uu1.nmw.R;

public class DialogExplainView {
    /**
     * The title gets 价格说明 appended, so a title of A is shown as A价格说明. Looking up the views after
     * show() works because the view was inflated before it was handed to the builder.
     */
    public static  void  showExplainDialog(Context context,String title,String content){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.alertdialog_explain_view, null);
        builder.setView(view);
        final AlertDialog dialogcleardata = builder.create();
        dialogcleardata.show();
        LinearLayout mTvsubcall = (LinearLayout) view.findViewById(R.id.ln_submit);
        TextView mTvtitle = (TextView) view.findViewById(R.id.tv_alert_dialog_title);
        TextView mTvContent = (TextView) view.findViewById(R.id.tv_alert_content);
        mTvtitle.setText(title + "价格说明");
        mTvContent.setText(content);
        mTvsubcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcleardata.dismiss();
            }
        });
    }


    /**
     * Shows the same content as showExplainDialog in a Dialog styled with R.style.Dialog. context
     * must be an Activity, because it is cast to read the display size, and any other Context
     * makes the cast throw ClassCastException.
     */
    public static  void  showExplainDialogbb(Context context,String title,String content){
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_explain_view, null);
        final Dialog mDialoshouyi = new Dialog(context, R.style.Dialog);
        mDialoshouyi.setContentView(view);
        Window dialogWindow = mDialoshouyi.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = ((Activity) context).getWindowManager();
        Display dw = w.getDefaultDisplay();
        mDialoshouyi.show();
        // Applied after show(), these params fix the height at 440 pixels and the width at the
        // full display width, whatever the layout itself declares.
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        LinearLayout mTvsubcall = (LinearLayout) view.findViewById(R.id.ln_submit);
        TextView mTvtitle = (TextView) view.findViewById(R.id.tv_alert_dialog_title);
        TextView mTvContent = (TextView) view.findViewById(R.id.tv_alert_content);
        mTvtitle.setText(title + "价格说明");
        mTvContent.setText(content);
        mTvsubcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialoshouyi.dismiss();
            }
        });
    }


    /**
     * 产品详情底部弹出的拨打电话dialog
     */
    public static void  showRoutedetailsDialog(final Context context, String productnum){
        // Anchored at the bottom of the screen and stretched to the display width. Like
        // showExplainDialogbb, it requires an Activity context for the cast below.
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_details_callphone, null);
        final Dialog mDialog = new Dialog(context, R.style.Dialog);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = ((Activity) context).getWindowManager();
        Display dw = w.getDefaultDisplay();
        mDialog.show();
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        LinearLayout mTvdismiss = (LinearLayout) view.findViewById(R.id.ln_dismiss_dialog);
        LinearLayout mTvcall = (LinearLayout) view.findViewById(R.id.ln_dialogdetails_callphone);
        TextView mTvProdutnum = (TextView) view.findViewById(R.id.tv_dialog_details_productnum);
        mTvProdutnum.setText( "产品编号："+productnum);
        mTvcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call row hands off to PhoneView without closing the dialog. Only the dismiss
                // row closes it.
                PhoneView.onCallphone(context);
            }
        });
        mTvdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }
}
