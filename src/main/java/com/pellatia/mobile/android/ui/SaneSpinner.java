/*
 * Lets a caller move the spinner to a position without the selection callback firing for that
 * move. A silent setSelection marks the position. Each non-null listener handed to this spinner is
 * wrapped, and the wrapper swallows the next callback for the marked position and clears the mark.
 * All other callbacks pass through.
 */
package com.pellatia.mobile.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that can be set to an item silently: a selection made with silent does not reach the
 * item-selected listener, whether the listener is set before or after it.
 */
public class SaneSpinner extends AppCompatSpinner {

    /**
     * The position whose next selection callback is swallowed, or INVALID_POSITION when none is
     * pending.
     */
    private int silentPosition = INVALID_POSITION;

    public SaneSpinner(Context context) {
        super(context);
    }

    public SaneSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaneSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelection(int position, boolean animate, boolean silent) {
        // A non-silent call clears any pending mark, so only the latest call decides.
        silentPosition = silent ? position : INVALID_POSITION;
        super.setSelection(position, animate);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matching both swallows and clears, so a later pick of the same position reaches
                // the listener; e.g. a silent move to 2 hides exactly one callback for 2.
                if (position == silentPosition) {
                    silentPosition = INVALID_POSITION;
                    return;
                }
                listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }
}
