/*
 * Adds programmatic scrolling and scroll-range queries to a nested-scroll participant.
 */
package ui.scroll;

public interface ScrollHost extends com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon {

    void scrollTo(int scroll);

    int getCurrentScroll();

    void stopScroll();

    int getScrollOffsetRange();

    int getContentHeight();
}
