/*
 * Lists money records from MyMoneyBean items, each row showing a creation time, an amount with a
 * unit suffix, and a label for the audit status. Rows are inflated only when no recycled view is
 * offered, and their three TextViews are cached in a ViewHolder tag. Every call then rebinds all
 * three fields from the bean at that position.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.bean.MyMoneyBean;
import com.ycaomall.user.R;

import java.util.List;

public class MoneyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyMoneyBean> mData;


    public MoneyListAdapter(Context context, List<MyMoneyBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_money_list_item, null);
            vh.timeTxt = (TextView) convertView.findViewById(R.id.TextView_item_time);
            vh.moneyTxt = (TextView) convertView.findViewById(R.id.TextView_item_money);

            vh.stateTxt = (TextView) convertView.findViewById(R.id.TextView_item_state);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MyMoneyBean d = mData.get(position);

        vh.timeTxt.setText(d.getCreateTime());
        // The amount is concatenated with the unit text, so whatever getCashMoney returns is shown
        // unformatted.
        vh.moneyTxt.setText(d.getCashMoney() + "元");

        int p = ScreenUtil.getPixel(mContext, 1);
        int mp = ScreenUtil.getPixel(mContext, 5);

        // The status arrives as a string code, and only 0, 1 and 2 are mapped to labels. Calling
        // equals on it means getAuditStatus must not return null. Any other code leaves the
        // label's existing text in place.
        String status = d.getAuditStatus();

        if (status.equals("0")) {
            vh.stateTxt.setText("审核中");
        } else if (status.equals("1")) {
            vh.stateTxt.setText("通过");
        } else if (status.equals("2")) {
            vh.stateTxt.setText("拒绝");
        }


        return convertView;
    }

    class ViewHolder {
        TextView timeTxt;
        TextView moneyTxt;
        TextView stateTxt;
    }
}
