/*
 * Expandable list adapter that draws group titles from groupItem and child texts from Childtem,
 * whose element at each group index is that group's list of strings. Counts and row text are read
 * straight from these lists, while getGroup, getChild and the id methods return null or 0.
 * setInflater must run before the list asks for views, because both view methods inflate rows with
 * minflater.
 */
package com.rendavio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;

public class NewAdapter extends BaseExpandableListAdapter {

    public Activity activity;
    /**
     * Each element is cast to ArrayList<String>, so any other type there throws ClassCastException
     * when the group is counted or drawn. The list needs an entry for every index of groupItem.
     */
    public ArrayList<Object> Childtem = new ArrayList<>();
    public LayoutInflater minflater;
    /**
     * tempChild is overwritten by each getChildView call and holds only the list of the group
     * drawn last.
     */
    public ArrayList<String> groupItem, tempChild;


    /**
     * Keeps the caller's list objects, so changes made to them afterward are what this adapter
     * reads.
     */
    public NewAdapter(ArrayList<String> grList, ArrayList<Object> childItem )
    {
        groupItem = grList;
        this.Childtem = childItem;
    }

    public void setInflater(LayoutInflater mInflater, Activity act)
    {
        this.minflater = mInflater;
        activity= act;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        tempChild =  (ArrayList<String>) Childtem.get(groupPosition);
        if (convertView == null) {
            // Inflated without a parent, and recycled rows skip inflation and only get new text.
            convertView = minflater.inflate(R.layout.childrow, null);
        }

        final TextView textView = convertView.findViewById(R.id.textView1);
        textView.setText(tempChild.get(childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((ArrayList<String>) Childtem.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupItem.size();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = minflater.inflate(R.layout.grouprow, null);
        }
        // The grouprow layout's root must be a CheckedTextView or this cast fails, and its check
        // state mirrors whether the group is expanded.
        CheckedTextView tv = (CheckedTextView) convertView;
        tv.setText(groupItem.get(groupPosition));
        tv.setChecked(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0, so ids are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
