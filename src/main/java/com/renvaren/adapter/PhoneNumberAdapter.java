package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.utils.StringUtils;

import java.util.ArrayList;

/**
 * Lists phone numbers, showing a check mark on the single selected one and partly masking each
 * number. selectedIndex starts at 0 and changes through setSelectedIndex, which redraws the list
 * so the mark moves.
 */
public class PhoneNumberAdapter extends BaseAdapter {

    private int selectedIndex = 0;
    ArrayList<String> phones;
    Context context;

    public PhoneNumberAdapter(Context context, ArrayList<String> phones) {
        this.phones = phones;
        this.context = context;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinding every visible row lets the old selection drop its check mark.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Object getItem(int i) {
        return phones.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = View.inflate(context, R.layout.item_phone, null);
        }
        // Views are looked up on every bind, since no holder is kept.
        TextView textView = (TextView) view.findViewById(R.id.phone);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        if (selectedIndex == position) {
            image.setImageResource(R.drawable.checked);
        } else {
            image.setImageResource(R.drawable.check_not);
        }
        String phone = phones.get(position);
        // The text is cleared first so a recycled row shows nothing when this phone is blank.
        textView.setText("");
        if (!StringUtils.isBlank(phone)) {
            // An 11-character number is passed to maskString with 3 and 7. A number of 5 to 10
            // characters is passed its length minus 4 and its length; for example, length 8 gives
            // 4 and 8. Other lengths are shown unchanged.
            if (phone.length() == 11) {
                phone = StringUtils.maskString(phone, 3, 7);
            } else if (phone.length() < 11 & phone.length() > 4) {
                phone = StringUtils.maskString(phone, phone.length() - 4, phone.length());
            }
            textView.setText(phone);
        }

        return view;
    }

}
