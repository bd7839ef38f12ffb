// Stand-in for Android-PickerView 4.1 (com.bigkoo), which no registry serves: a dialog listing the
// items (each by its toString()) with the chosen one in the centre colour; 确定 reports the chosen
// index to the OnOptionsSelectListener, 取消 closes it.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mTextColorCenter;
    private final int mContentTextSize;
    private List<T> mItems;
    private int mSelected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColorCenter, int contentTextSize) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mTextColorCenter = textColorCenter;
        mContentTextSize = contentTextSize;
    }

    public void setPicker(List<T> items) {
        mItems = items;
        mSelected = 0;
    }

    public void show() {
        final ArrayAdapter<T> adapter = new ArrayAdapter<T>(mContext, android.R.layout.simple_list_item_single_choice, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(mContentTextSize);
                view.setTextColor(position == mSelected ? mTextColorCenter : Color.GRAY);
                return view;
            }
        };
        new AlertDialog.Builder(mContext).setTitle(mTitle)
                .setSingleChoiceItems(adapter, mSelected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelected = which;
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onOptionsSelect(mSelected, 0, 0, ((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }
}
