// Stand-in for MagicIndicator 1.6 (support flavour), which no registry serves: what a MagicIndicator
// shows: built when set on the indicator, then told the selected page and the scroll position.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
