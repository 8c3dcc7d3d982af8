/*
 * Shows a BeanList of AccountInfo as list rows built from the item_account layout. A row is
 * inflated only when the list has no recycled view to offer. Each row's child views are looked up
 * once and cached in an AccountViewHolder stored as the row's tag, so later binds of a recycled
 * row skip findViewById.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.AccountInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.common.BaseListAdapter;

public class AccountAdapter extends BaseListAdapter<AccountInfo> {

    public AccountAdapter(Context context, BeanList<AccountInfo> accounts) {
        super(context, accounts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means the list has no row to recycle, so a new one is inflated here
        // with no parent.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_account, null);
        }
        // A freshly inflated row has no tag yet, so the holder is built and attached below; a
        // recycled row gives back the holder it got on its first bind.
        AccountViewHolder accountViewHolder = (AccountViewHolder) convertView.getTag();
        if (accountViewHolder == null) {
            accountViewHolder = new AccountViewHolder();
            accountViewHolder.icon = (ImageView) convertView.findViewById(R.id.image);
            accountViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            accountViewHolder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            accountViewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            accountViewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);

            convertView.setTag(accountViewHolder);
        }
        AccountInfo account = list.getItem(position);


        return convertView;
    }

    /**
     * Caches the five child views of one row so each is found only once per inflated view.
     */
    class AccountViewHolder {
        ImageView icon;
        TextView nameView;
        TextView numView;
        TextView dateView;
        TextView statusView;
    }
}
