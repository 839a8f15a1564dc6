/*
 * Writes each tapped single-choice index into a shared IntRef, so the dialog's OK handler reads
 * the latest selection when the user confirms.
 */
package com.pellatia.mobile.android.feature.savedsearch;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

final class SortChoiceListener implements DialogInterface.OnClickListener{
    final Ref.IntRef selectedOption;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.selectedOption.element = i;
    }

    SortChoiceListener(Ref.IntRef selectedOption){
        this.selectedOption = selectedOption;
    }
}
