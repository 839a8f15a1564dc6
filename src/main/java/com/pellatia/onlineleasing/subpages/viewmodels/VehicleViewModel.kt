/*
 * Holds one vehicle's make, model, plate and year as validation objects, seeded from the record
 * ApplicationService has at its index or from empty text. Each setter creates its validation
 * object once and registers it in hashMapErrors, so isFormValid checks every field and vehicleItem
 * turns the current text back into a record.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.VehicleRecordsItem
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject

class VehicleViewModel(var id: Int, var index: Int) {

  private var plateNumberValidation: OLValidationObject? = null
  private var makeValidation: OLValidationObject? = null
  private var modelValidation: OLValidationObject? = null
  var year : OLValidationObject? = null
  var hashMapErrors = HashMap<String, OLValidationObject>()
  var tagId = 0

  /**
   * The !! reads hold because init calls every setter; a year that does not parse as an integer,
   * such as "20x4", becomes null.
   */
  val vehicleItem: VehicleRecordsItem
    get() {
      val vehicle = VehicleRecordsItem()
      vehicle.make = makeValidation?.text!!
      vehicle.model = modelValidation?.text!!
      vehicle.plateNumber = plateNumberValidation?.text!!
      vehicle.year = year?.text?.toIntOrNull()
      vehicle.positionIndex = index
      vehicle.tagId = tagId
      return vehicle
    }

  val vehicleMake: String
    get() = makeValidation?.text ?: ""

  val vehicleModel: String
    get() = modelValidation?.text ?: ""

  val plateNumber: String
    get() = plateNumberValidation?.text ?: ""

  val yearText: String
    get() = year?.text ?: ""

  /**
   * The property initializers above run first, so the tagId copied here is not reset to 0
   * afterwards.
   */
  init {
    val vehicle = ApplicationService.getVehicleFromApplication(index)

    if (vehicle != null) {
      setVehicleMake(vehicle.make)
      setVehicleModel(vehicle.model)
      setPlateNumber(vehicle.plateNumber)
      setYear(vehicle.year?.toString() ?: "")
      tagId = vehicle.tagId
    } else {
      setVehicleMake("")
      setVehicleModel("")
      setPlateNumber("")
      setYear("")
    }
  }

  /**
   * Visits every field without stopping at the first failure so that each field's isValid flag is
   * refreshed; returns true only if all pass.
   */
  fun isFormValid(): Boolean {
    var result = true
    for ((_, value) in hashMapErrors) {
      if (!value.checkValid()) {
        value.isValid = false
        result = false
      } else
        value.isValid = true
    }
    return result
  }

  fun setVehicleMake(make: String) {
    // Later calls only replace the text and keep the same object in hashMapErrors.
    if (makeValidation == null) {
      //  first time we create, so make validation object
      makeValidation = OLValidationObject(OLValidationObject.ElementValidationType.TEXT.typeId, true, make, 0, "Required", false, 2, 50)
      hashMapErrors["Make"] = makeValidation!!
    }
    makeValidation!!.text = make
  }

  fun setVehicleModel(model: String) {
    if (modelValidation == null) {
      //  first time we create, so make validation object
      modelValidation = OLValidationObject(OLValidationObject.ElementValidationType.TEXT.typeId, true, model, 0, "Required", false, 2, 50)
      hashMapErrors["Model"] = modelValidation!!
    }
    modelValidation!!.text = model
  }

  fun setPlateNumber(plateNumber: String) {
    if (plateNumberValidation == null) {
      //  first time we create, so make validation object
      plateNumberValidation = OLValidationObject(OLValidationObject.ElementValidationType.TEXT.typeId, false, plateNumber, 0, "Required", false, 2, 50)
      hashMapErrors["PlateNumber"] = plateNumberValidation!!
    }
    plateNumberValidation!!.text = plateNumber
  }

  fun setYear(year: String) {
    if (this.year == null) {
      //  first time we create, so make validation object
      this.year = OLValidationObject(OLValidationObject.ElementValidationType.TEXT_NUMBER.typeId, false, year, 0, "Required", false, 2, 4)
      hashMapErrors["Year"] = this.year!!
    }
    this.year!!.text = year
  }
}
