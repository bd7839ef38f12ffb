// Stand-in for MagicIndicator 1.6 (support flavour), which no registry serves: the mark drawn under
// the selected title; it is told the title row and the pager position (page plus fraction).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
