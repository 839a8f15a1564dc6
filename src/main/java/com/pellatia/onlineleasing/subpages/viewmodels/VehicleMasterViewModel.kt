/*
 * Keeps the ordered list of vehicle sub-forms for a leasing application and gives each new vehicle
 * the current list size as its position. Removal finds the position, lowers later positions, drops
 * the entry and tells ApplicationService to drop the same slot. Saving rebuilds records from every
 * vehicle and hands them to ApplicationService.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.VehicleRecordsItem

class VehicleMasterViewModel : ViewModel() {

  companion object {
    const val MAX_VEHICLES = 4

    const val MIN_VEHICLES = 0
  }

  var vehicleHistory: ArrayList<VehicleViewModel> = ArrayList()

  val index: Int
    get() = vehicleHistory.size

  /**
   * Returns the list position of id, or -1 if it is absent; the matched vehicle and every one
   * after it get their index lowered by one.
   */
  fun getIndex(id: Int): Int {
    var newIndex = -1
    var index = 0
    for (item in vehicleHistory) {
      if (item.id == id)
        newIndex = index
      if (newIndex != -1)
        item.index -= 1
      index++
    }
    return newIndex
  }

  fun addVehicle(id: Int) {
    if (exists(id))
      return
    // The position equals the current count, so VehicleViewModel loads whatever record
    // ApplicationService holds at that slot.
    val index = index
    val vehicle = VehicleViewModel(id, index)
    vehicleHistory.add(vehicle)
  }

  fun exists(id: Int): Boolean {
    for (vehicle in vehicleHistory) {
      if (id == vehicle.id)
        return true
    }
    return false
  }

  val nextTagId: Int
    get() {
      var max = 0
      for (vehicle in vehicleHistory) {
        if (vehicle.tagId > max) {
          max = vehicle.tagId
        }

      }
      return max
    }

  fun isFormValid(): Boolean {
    var result = true
    // Checks every vehicle without stopping early, so each form refreshes its own field flags.
    for (vehicle in vehicleHistory) {
      if (!vehicle.isFormValid()) {
        result = false
      }
    }
    return result
  }

  fun removeVehicle(id: Int): Int {
    val index = getIndex(id)
    vehicleHistory.removeAt(index)
    removeVehicleFromApplication(index)
    return index
  }

  fun removeVehicleFromApplication(index: Int) {
    ApplicationService.removeVehicleFromApplication(index)
  }

  fun updateApplicationWithVehicles() {
    val updatedVehicles = ArrayList<VehicleRecordsItem>()
    // Untagged records get numbers after the current highest tag, e.g. tags 3, 0, 5, 0 give 6 and
    // 7; they are set only on the new records built by vehicleItem.
    var nextTagId = this.nextTagId
    for (vehicle in vehicleHistory) {
      var newVehicle = vehicle.vehicleItem
      if (newVehicle.tagId == 0) {
        newVehicle.tagId = ++nextTagId
      }
      updatedVehicles.add(newVehicle)
    }
    ApplicationService.updateApplicationWithVehicles(updatedVehicles)
  }
}
