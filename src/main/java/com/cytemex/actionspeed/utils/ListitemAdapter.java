/*
 * Binds each DataHolder to a row with three text views, one each for range, grade and description.
 * The ListView asks getView for each visible position. New rows are inflated from the layout id
 * given to the constructor, and recycled rows reuse the ViewHolder stored in their tag, so
 * findViewById runs only once per row view.
 */
package com.cytemex.actionspeed.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cytemex.actionspeed.R;

import java.util.List;

public class ListitemAdapter extends ArrayAdapter<DataHolder> {

    private int resourceId;
    private Context mContext;
    private List<DataHolder> mList;

    /**
     * Passes the list to ArrayAdapter, which uses it for getCount, and also keeps the same
     * reference for getView. Both therefore read the caller's list.
     */
    public ListitemAdapter(@NonNull Context context, int resource, @NonNull List<DataHolder> objects) {
        super(context, resource, objects);
        mContext = context;
        resourceId = resource;
        mList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;

        // A null convertView means there is no recycled row. The layout is inflated against parent
        // with attach set to false, so the parent's layout params apply without adding the view
        // twice.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(resourceId, parent, false);
            viewHolder.mData = view.findViewById(R.id.dataTv);
            viewHolder.mGrade = view.findViewById(R.id.gradeTv);
            viewHolder.mDesc = view.findViewById(R.id.descTv);
            // Storing the holder in the tag lets the else branch skip the three lookups when a row
            // is reused.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every field is set on every call, reused or not. This overwrites text left by the
        // position the recycled view showed before.
        viewHolder.mData.setText(mList.get(position).getData());
        viewHolder.mGrade.setText(mList.get(position).getGrade());
        viewHolder.mDesc.setText(mList.get(position).getDesc());

        return view;
    }

    public class ViewHolder {
        public TextView mData;
        public TextView mGrade;
        public TextView mDesc;
    }

}
