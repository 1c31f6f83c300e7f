/*
 * Stand-in for XPopup (com.lxj.xpopup): the builder that hands its options to a popup.
 * Members are the ones the app calls: Builder(context), dismissOnBackPressed,
 * dismissOnTouchOutside, asCustom, asLoading() and asLoading(title).
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** false: the back key leaves the popup open (and does not reach the activity). */
        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** false: a tap on the shade outside the popup's content leaves it open. */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Gives the popup this builder's options and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            // Only these two options reach the popup in this stub; XPopup's builder carries many
            // more, such as animations and position, into the popup it configures.
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.setTitle(title);
            asCustom(popupView);
            return popupView;
        }
    }
}
