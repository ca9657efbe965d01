// Stand-in for MagicIndicator's IPagerIndicator (hackware1993/MagicIndicator, served only from JitPack): the mark
// under the titles. It is given the title views (the real one gets their positions as PositionData).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<View> titleViews);
}
