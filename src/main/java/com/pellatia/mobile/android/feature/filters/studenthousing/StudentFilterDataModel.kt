/*
 * Holds the student housing filter values as plain integers and reports each change through
 * java.util.Observable. Every setter stores the new value and then calls setChangedAndNotify with
 * that property's own name, so observers learn which field moved. Assigning a value equal to the
 * current one still notifies.
 */
package com.pellatia.mobile.android.feature.filters.studenthousing

import java.util.Observable

internal class StudentFilterDataModel : Observable() {
    private fun setChangedAndNotify(fieldName: Any?) {
        // The changed flag must be set first, because notifyObservers sends nothing while it is
        // clear and clears it again after notifying.
        setChanged()
        notifyObservers(fieldName)
    }

    var collegesSize: Int = 0
        set(value) {
            // The field is stored before notifying so that observers reading the getter see the
            // new value.
            field = value
            setChangedAndNotify(::collegesSize.name)
        }

    var perUnit: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::perUnit.name)
        }

    var perPerson: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::perPerson.name)
        }

    var perRoom: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::perRoom.name)
        }

    var individualLockingBedroom: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::individualLockingBedroom.name)
        }

    var privateBathroom: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::privateBathroom.name)
        }

    var roommateMatching: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::roommateMatching.name)
        }

    var shuttleToCampus: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::shuttleToCampus.name)
        }

    var studyLounge: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::studyLounge.name)
        }

    var walkToCampus: Int = 0
        set(value) {
            field = value
            setChangedAndNotify(::walkToCampus.name)
        }
}
