/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where one title sits in the
 * navigator, its whole box and the box of its content (the text).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Plain fields only; the library's class also offers width, height, contentWidth and
 * horizontalCenter helpers.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;
}
