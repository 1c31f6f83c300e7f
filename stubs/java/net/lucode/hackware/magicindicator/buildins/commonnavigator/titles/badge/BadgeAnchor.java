/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): which edge of the inner
 * title's content a badge is placed against.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Two anchors only; the library's enum also has LEFT, RIGHT, CONTENT_LEFT, CENTER_X and more.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
