/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): wraps a title and lays a badge
 * view over it, placed by xBadgeRule and yBadgeRule against the inner title's content. Page events
 * go on to the inner title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView instanceof View) {
            removeView((View) this.innerPagerTitleView);
        }
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            // below the badge
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        // Any anchor is taken here; the library throws IllegalArgumentException for an x rule on a
        // vertical anchor such as CONTENT_TOP.
        this.xBadgeRule = xBadgeRule;
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        // Likewise the library rejects a y rule on a horizontal anchor such as CONTENT_RIGHT; the
        // stub does not.
        this.yBadgeRule = yBadgeRule;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null) {
            return;
        }
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) {
            x = anchorAt(xBadgeRule.getAnchor()) + xBadgeRule.getOffset();
        }
        if (yBadgeRule != null) {
            y = anchorAt(yBadgeRule.getAnchor()) + yBadgeRule.getOffset();
        }
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }

    private int anchorAt(BadgeAnchor anchor) {
        return anchor == BadgeAnchor.CONTENT_RIGHT ? getContentRight() : getContentTop();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The badge stays when the tab is selected; the library by default (autoCancelBadge)
        // removes the badge view on selection.
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    /** The inner title's content box, in this view's coordinates (the whole box if unknown). */
    @Override
    public int getContentLeft() {
        View inner = (View) innerPagerTitleView;
        // Own coordinates here, 0 without a measurable inner title; the library adds this view's
        // getLeft and falls back to getLeft.
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? inner.getLeft() + ((IMeasurablePagerTitleView) inner).getContentLeft() : 0;
    }

    @Override
    public int getContentTop() {
        View inner = (View) innerPagerTitleView;
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? inner.getTop() + ((IMeasurablePagerTitleView) inner).getContentTop() : 0;
    }

    @Override
    public int getContentRight() {
        View inner = (View) innerPagerTitleView;
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? inner.getLeft() + ((IMeasurablePagerTitleView) inner).getContentRight() : getWidth();
    }

    @Override
    public int getContentBottom() {
        View inner = (View) innerPagerTitleView;
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? inner.getTop() + ((IMeasurablePagerTitleView) inner).getContentBottom() : getHeight();
    }
}
