/*
 * Shows regions as expandable groups, each region's community list as its children, using the
 * group_city and item_community layouts. Groups and children are indexed straight into the region
 * list and its community lists, with positions used as ids. The child count returns zero for a
 * region whose community list is null, so the widget never asks getChild or getChildView for that
 * region's children.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.RegionVo;

import java.util.List;

public class CommunityAdapter extends BaseExpandableListAdapter {

    Context context;
    List<RegionVo> regions;

    public CommunityAdapter(Context context, List<RegionVo> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getGroupCount() {
        return regions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null community list counts as no children, which keeps such a region expandable
        // without failing.
        return regions.get(groupPosition).getCommunityVos() == null ? 0 : regions.get(groupPosition).getCommunityVos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return regions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return regions.get(groupPosition).getCommunityVos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which only stay valid while the list is unchanged; hasStableIds
        // returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_city, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text);
        // Concatenating with an empty string turns a null region name into the text null instead
        // of failing in setText.
        textView.setText("" + regions.get(groupPosition).getRegionName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The row is recycled if given, and the text view is looked up on every bind since no
        // holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text);
        // Called only for child positions below getChildrenCount, so the community list here is
        // non-null.
        textView.setText("" + regions.get(groupPosition).getCommunityVos().get(childPosition).getCommName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
