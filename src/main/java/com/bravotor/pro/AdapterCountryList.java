/*
 * Feeds an ExpandableListView whose group headers come from a String array and whose children come
 * from a map keyed by header text. The same header text also picks the group's icon. Group and
 * child ids are plain positions, and drawing a child expands its group.
 */
package com.bravotor.pro;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterCountryList extends BaseExpandableListAdapter {
	
	private Context _context;
    private String[] _listDataHeader; // header titles
    Map<String, Integer> countryFlags;
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    public AdapterCountryList(Context context, String[] listDataHeader,
            HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        
        
        // Icons are looked up by header title, so every title in listDataHeader needs an entry
        // here. Predictions and Latest share one drawable, as do Last Season and Seasons.
        countryFlags = new HashMap<String, Integer>();  
        countryFlags.put("Predictions", R.drawable.tip);
        countryFlags.put("History", R.drawable.history);
        countryFlags.put("Summary", R.drawable.detaill);
        countryFlags.put("About", R.drawable.aboutt);
        countryFlags.put("Last Season", R.drawable.seasons);
        countryFlags.put("Seasons", R.drawable.seasons);
        countryFlags.put("Latest", R.drawable.tip);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are reached through the header text rather than the group index, so every
        // header must be a key of _listDataChild; getChildrenCount relies on the same lookup.
        return this._listDataChild.get(this._listDataHeader[groupPosition]).get(
                childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
    	// The cast requires this adapter to be attached to an ExpandableListView. The child's
    	// group is expanded again each time one of its children is drawn.
    	ExpandableListView eLV = (ExpandableListView) parent; 
        eLV.expandGroup(groupPosition);
        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A reused convertView only needs its text reset, because this row shows a single
            // label.
            convertView = infalInflater.inflate(R.layout.country_list_sub_head, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.countryListSubHead);
        
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader[groupPosition])
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.country_list_head, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.countryListHead);
        
        // Bold is applied on every bind, so recycled headers keep the same style.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        
        ImageView countryImg = (ImageView) convertView.findViewById(R.id.icon);
        // The icon follows the header title, for example "History" gets the history drawable.
        countryImg.setImageResource(countryFlags.get(headerTitle));

        return convertView;
    }

    /**
     * Ids are positions and change whenever the data changes, so they are reported as not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
