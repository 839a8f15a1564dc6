package com.pellatia.mobile.android.feature.savedsearch;

import android.content.DialogInterface;

import unnamed.Holders;

/**
 * Records the tapped entry's position in the shared holder; the dialog stays open.
 */
final class SortChoiceListener implements DialogInterface.OnClickListener{
    final Holders.IntHolder selectedOption;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.selectedOption.value = i;
    }

    SortChoiceListener(Holders.IntHolder selectedOption){
        this.selectedOption = selectedOption;
    }
}
