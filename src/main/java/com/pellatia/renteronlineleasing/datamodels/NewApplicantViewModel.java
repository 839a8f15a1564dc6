/*
 * A ViewModel that reads the current calendar year once, when it is constructed, and holds the
 * chosen year in a LiveData that stays empty until setSelectedYear is first called.
 */
package com.pellatia.renteronlineleasing.datamodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

public final class NewApplicantViewModel extends ViewModel {
    private final MutableLiveData<Integer> selectedYear = new MutableLiveData<>();
    private final int currentYear;

    public final MutableLiveData<Integer> getSelectedYear() {
        return this.selectedYear;
    }

    public final int getCurrentYear() {
        return this.currentYear;
    }

    /**
     * MutableLiveData.setValue has to be called on the main thread; the index is stored exactly as
     * given.
     */
    public final void setSelectedYear(int yearIndex) {
        selectedYear.setValue(yearIndex);
    }

    public NewApplicantViewModel() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);


    }
}
