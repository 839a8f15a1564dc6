/*
 * Groups a fixed week of office hours by identical time range and prints one line per range. Days
 * with matching hours are listed, and consecutive days collapse into "first - last". Days are
 * sorted by weekday number and bucketed into an insertion-ordered map, so ranges print in
 * first-seen order. Each bucket is then scanned once to build its day text.
 */
package com.pellatia.sharedcompose.ui.other

fun formatOfficeHours() {
    val hours = listOf(
        OfficeHours(day = "Monday", dayIso = 1, timeRange = "9:30 AM to 6:30 PM"),
        OfficeHours(day = "Tuesday", dayIso = 2, timeRange = "8:30 AM to 6:30 PM"),
        OfficeHours(day = "Wednesday", dayIso = 3, timeRange = "9:30 AM to 6:30 PM"),
        OfficeHours(day = "Thursday", dayIso = 4, timeRange = "9:30 AM to 6:30 PM"),
        OfficeHours(day = "Friday", dayIso = 5, timeRange = "10:30 AM to 6:30 PM"),
        OfficeHours(day = "Saturday", dayIso = 6, timeRange = "10:30 AM to 6:30 PM"),
        OfficeHours(day = "Sunday", dayIso = 7, timeRange = "10:30 AM to 6:30 PM"),
    ).sortedBy { it.dayIso }
    
    val hashMap = LinkedHashMap<String, MutableList<OfficeHours>>()
    hours.forEach {
        if (!hashMap.containsKey(it.timeRange)) {
            hashMap[it.timeRange] = mutableListOf(it)
        } else {
            hashMap[it.timeRange]?.add(it)
        }
    }
    
    hashMap.forEach {
        var dayBeforeIso = -1
        var symbol = ""
        var daysString = ""
        var dayBefore = ""
        // dayBeforeIso tracks the last day seen. Bumping it and comparing tells whether this day
        // extends the run. For example, Wednesday (3) then Thursday (4) sets symbol to " - ".
        it.value.forEach { officeHour ->
            if (dayBeforeIso == -1){
                dayBeforeIso = officeHour.dayIso
                dayBefore = officeHour.day
                daysString += officeHour.day
            } else {
                dayBeforeIso += 1
                if (dayBeforeIso == officeHour.dayIso) {
                    dayBeforeIso = officeHour.dayIso
                    dayBefore = officeHour.day
                    symbol = " - "
                } else {
                    // A gap closes any open run. For the 9:30 AM range, Monday then Wednesday
                    // appends ", ", and the result ends as "Monday, Wednesday - Thursday".
                    daysString += if (symbol == " - ") {
                        " - $dayBefore, "
                    } else {
                        ", "
                    }
                    dayBeforeIso = officeHour.dayIso
                    dayBefore = officeHour.day
                    daysString += officeHour.day
                    symbol = ""
                }
            }
        }
        
        // Closes a run still open after the bucket's last day.
        if (symbol != ""){
            daysString += " - $dayBefore"
        }
        
        // Replaces every "to" substring with "-".
        println("${it.key.replace("to", "-")}  $daysString")
    }
}
