/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title that knows where its
 * content (the text) sits, in its own coordinates, so the indicator and badges can follow it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's SimplePagerTitleView adds its own getLeft to the content left and right it
 * reports.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
