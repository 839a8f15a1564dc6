/*
 * Exposes the filter model to Android data binding. On construction it registers itself as an
 * observer of the model. After that, each model setter calls update with the changed property's
 * name, and update maps that name to notifyPropertyChanged for the matching generated BR ids. The
 * bound layout then re-reads the @Bindable getters. Those getters read straight from the model, so
 * this class keeps no copy of any value.
 */
package com.pellatia.mobile.android.feature.filters.studenthousing

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pellatia.mobile.android.BR
import java.util.Observable
import java.util.Observer

internal class StudentFilterViewModel(private val studentFilterDataModel: StudentFilterDataModel) :
    BaseObservable(), Observer {

    init {
        // Registering in init means notifications start as soon as the object exists, and from
        // then on the model's observer list holds a reference to this view model.
        studentFilterDataModel.addObserver(this)
    }

    /**
     * Data binding derives each BR id from the getter name, so getCollegesSize becomes
     * BR.collegesSize and isPerUnitEnabled becomes BR.perUnitEnabled. Unlike the other values,
     * collegesSize has no enabled flag.
     */
    @Bindable
    fun getCollegesSize(): Int = studentFilterDataModel.collegesSize

    @Bindable
    fun getPerUnit(): Int = studentFilterDataModel.perUnit

    @Bindable
    fun getPerPerson(): Int = studentFilterDataModel.perPerson

    @Bindable
    fun getPerRoom(): Int = studentFilterDataModel.perRoom

    /**
     * Any nonzero value, including a negative one, counts as enabled. For example, perUnit 3 gives
     * true and 0 gives false. Because the flag has its own bindable id, a change to perUnit must
     * raise both ids or the flag goes stale in the layout.
     */
    @Bindable
    fun isPerUnitEnabled() = (studentFilterDataModel.perUnit != 0)

    @Bindable
    fun isPerPersonEnabled() = (studentFilterDataModel.perPerson != 0)

    @Bindable
    fun isPerRoomEnabled() = (studentFilterDataModel.perRoom != 0)

    @Bindable
    fun getIndividualLockingBedroom(): Int = studentFilterDataModel.individualLockingBedroom

    @Bindable
    fun isIndividualLockingBedroomEnabled() =
        (studentFilterDataModel.individualLockingBedroom != 0)

    @Bindable
    fun getPrivateBathroom(): Int = studentFilterDataModel.privateBathroom

    @Bindable
    fun isPrivateBathroomEnabled() = (studentFilterDataModel.privateBathroom != 0)

    @Bindable
    fun getRoommateMatching(): Int = studentFilterDataModel.roommateMatching

    @Bindable
    fun isRoommateMatchingEnabled() =
        (studentFilterDataModel.roommateMatching != 0)

    @Bindable
    fun getShuttleToCampus(): Int = studentFilterDataModel.shuttleToCampus

    @Bindable
    fun isShuttleToCampusEnabled() = (studentFilterDataModel.shuttleToCampus != 0)

    @Bindable
    fun getStudyLounge(): Int = studentFilterDataModel.studyLounge

    @Bindable
    fun isStudyLoungeEnabled() = (studentFilterDataModel.studyLounge != 0)

    @Bindable
    fun getWalkToCampus(): Int = studentFilterDataModel.walkToCampus

    @Bindable
    fun isWalkToCampusEnabled() = (studentFilterDataModel.walkToCampus != 0)

    /**
     * Names are compared against property references, so renaming a model property keeps both
     * sides in step. A null or unmatched name falls through the when and is ignored. Each matched
     * name raises the BR id of its own value getter and, where one exists, of its enabled flag.
     */
    override fun update(observable: Observable?, fieldName: Any?) {
        // A when without a subject is used because fieldName is Any?, and each branch compares it
        // to a String with equals.
        when {
            fieldName == StudentFilterDataModel::perUnit.name -> {
                notifyPropertyChanged(BR.perUnit); notifyPropertyChanged(BR.perUnitEnabled) }
            fieldName == StudentFilterDataModel::perPerson.name -> {
                notifyPropertyChanged(BR.perPerson); notifyPropertyChanged(BR.perPersonEnabled) }
            fieldName == StudentFilterDataModel::perRoom.name -> {
                notifyPropertyChanged(BR.perRoom); notifyPropertyChanged(BR.perRoomEnabled) }
            fieldName == StudentFilterDataModel::individualLockingBedroom.name -> {
                notifyPropertyChanged(BR.individualLockingBedroom)
                notifyPropertyChanged(BR.individualLockingBedroomEnabled) }
            fieldName == StudentFilterDataModel::privateBathroom.name -> {
                notifyPropertyChanged(BR.privateBathroom)
                notifyPropertyChanged(BR.privateBathroomEnabled) }
            fieldName == StudentFilterDataModel::roommateMatching.name -> {
                notifyPropertyChanged(BR.roommateMatching)
                notifyPropertyChanged(BR.roommateMatchingEnabled) }
            fieldName == StudentFilterDataModel::shuttleToCampus.name -> {
                notifyPropertyChanged(BR.shuttleToCampus)
                notifyPropertyChanged(BR.shuttleToCampusEnabled) }
            fieldName == StudentFilterDataModel::studyLounge.name -> {
                notifyPropertyChanged(BR.studyLounge)
                notifyPropertyChanged(BR.studyLoungeEnabled) }
            fieldName == StudentFilterDataModel::walkToCampus.name -> {
                notifyPropertyChanged(BR.walkToCampus)
                notifyPropertyChanged(BR.walkToCampusEnabled) }
            // Only one id is raised here because no enabled getter exists for collegesSize.
            fieldName == StudentFilterDataModel::collegesSize.name ->
                notifyPropertyChanged(BR.collegesSize)
        }
    }
}
