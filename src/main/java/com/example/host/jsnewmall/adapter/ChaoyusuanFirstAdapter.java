/*
 * Renders a single cost-application entry as a fixed list of eleven text rows. The position picks
 * which getter of the entry fills the row, through one if-else chain. Each getView call inflates a
 * fresh row view and ignores convertView, so no text carries over between positions. A row whose
 * source field is null or empty keeps the layout's default text.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ChaoyusuanEntry;
import com.uu1.nmw.R;

/**
 * 超预算申请页面数据
 */

public class ChaoyusuanFirstAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The one entry read by every row; it must be non-null.
     */
    private ChaoyusuanEntry bodyinfo;


    public ChaoyusuanFirstAdapter(Context context,   ChaoyusuanEntry info) {
        mContext = context;
        this.bodyinfo=info;


    }
    /**
     * The list has eleven fixed rows, one field of the single entry per row. Rows are not backed by
     * list items, so getItem returns null.
     */
    @Override
    public int getCount() {
        return 11;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and a new view is inflated for each position.
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view,null);
        TextView mTvcontent= (TextView) view.findViewById(R.id.tv_item_chaoyusaun_first_view);

        if (position==0){
            // The parenthesised getMoneySum()+getTax() is evaluated before being joined to the
            // label. Both parts are then listed separately inside the brackets, each prefixed with
            // search_h.
            mTvcontent.setText("申请金额:"+mContext.getResources().getString(R.string.search_h)
                    +""+(bodyinfo.getMoneySum()+bodyinfo.getTax())+"(金额:"+mContext.getResources().getString(R.string.search_h)
                    +bodyinfo.getMoneySum()+",税金:"+mContext.getResources().getString(R.string.search_h)+""+bodyinfo.getTax()+")");
        }else if (position==1){
            mTvcontent.setText("申请类型:"+bodyinfo.getTypeTxt());
        }else if (position==2){
            mTvcontent.setText("报销方式:"+bodyinfo.getPayTypeTxt());
        }else if (position==3){
            mTvcontent.setText("费用类型:"+bodyinfo.getSubjects());
        }else if (position==4){
            // Timestamps are split on "T" and only the part before it is shown, so a value shaped
            // like yyyy-MM-ddTHH:mm:ss shows just yyyy-MM-dd.
            if (bodyinfo.getDate()!=null){
                String[] str=bodyinfo.getDate().split("T");
                mTvcontent.setText("发生时间:"+str[0]);
            }
        }else if (position==5){
            mTvcontent.setText("费用编号:"+bodyinfo.getNumber());
        }else if (position==6){
           mTvcontent.setText("申请人:"+bodyinfo.getAddUserName());
        }else if (position==7){
            // A null cost user shows the bare label instead of the text "null".
            if (bodyinfo.getCostUserName()!=null){
                mTvcontent.setText("发生人:"+bodyinfo.getCostUserName());
            }else{
                mTvcontent.setText("发生人:");
            }
        }else if (position==8){
            if (bodyinfo.getAddTime()!=null){
                String[] str2=bodyinfo.getAddTime().split("T");
                mTvcontent.setText("申请时间:"+str2[0]);
            }

        }else if (position==9){
            mTvcontent.setText("费用详情:"+bodyinfo.getDetails());
        }else if (position==10){
            // Each unit appends "[name]", search_h, its money, then the over-budget amount and a
            // trailing space. With no units the row keeps its layout text.
            if (bodyinfo.getCostAppliesUnits()!=null&&bodyinfo.getCostAppliesUnits().size()>0){
                String strcontent="";
                for (int i = 0; i < bodyinfo.getCostAppliesUnits().size(); i++) {
                    strcontent+="["+bodyinfo.getCostAppliesUnits().get(i).getUnitName()+"]"+mContext.getResources().getString(R.string.search_h)
                            +""+bodyinfo.getCostAppliesUnits().get(i).getMoney()+";(超出预算:"+mContext.getResources().getString(R.string.search_h)+""+bodyinfo.getCostAppliesUnits().get(i).getOverBudget()+")";
                    strcontent+=" ";
                 }
                mTvcontent.setText("分摊部门:"+strcontent);
            }
        }

        return view;
    }
}
