// Stand-in for Android-PickerView 4.1 (com.bigkoo), which no registry serves: told which options were
// picked (the index in each level; this stand-in has one level, so options2/options3 are 0).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
