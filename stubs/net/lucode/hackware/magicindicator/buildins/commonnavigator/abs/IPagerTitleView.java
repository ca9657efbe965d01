// Stand-in for MagicIndicator's IPagerTitleView (hackware1993/MagicIndicator, served only from JitPack): a title
// that the navigator tells when its page is selected, entered or left while scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
