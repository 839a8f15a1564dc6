/*
 * Shows a count as a text badge. It hides itself for counts of zero or less and caps the text at
 * "500+". After each layout it sets its minimum width to its height, so short counts render at
 * least square.
 */
package com.pellatia.mobile.android.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Uses the height from this layout pass, so the new minimum width only applies on a later
        // measure.
        setMinWidth(getHeight());
    }

    public void setBadgeCount(int count) {
        setVisibility(count > 0 ? VISIBLE : GONE);
        // Example: 499 shows "499", while 500 or more shows "500+"; a negative count is hidden but
        // its text is still set.
        if (count < 500) {
            setText(String.valueOf(count));
        } else {
            setText("500+");
        }
    }
}
