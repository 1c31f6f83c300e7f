/*
 * Bottom-navigation item view that takes its margin and layout from the Material bottom-navigation
 * resources. When measured with an unspecified height, it settles on the larger of its own
 * measured height and the spec size.
 */
package ui.nav;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationItemView extends NavigationBarItemView {

    public NavigationItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Under UNSPECIFIED the size is only a hint, so a measured height of 56 with a hint of 0
        // stays 56. Width and its state are kept from super.onMeasure.
        if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            // 获取测量规格中的高度
            int defaultHeight = MeasureSpec.getSize(heightMeasureSpec);
            // 取实际测量高度与规格高度中的较大值
            int finalHeight = Math.max(getMeasuredHeight(), defaultHeight);
            // 设置最终的宽高
            setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(finalHeight, heightMeasureSpec, 0));
        }
    }

}
