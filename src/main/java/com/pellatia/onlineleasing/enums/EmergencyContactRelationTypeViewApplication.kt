/*
 * Translates an emergency contact relation id into its display text, and falls back to Unknown's
 * text when no id matches.
 */
package com.pellatia.onlineleasing.enums

enum class EmergencyContactRelationTypeViewApplication (private val typeId : Int?, private val txt : String){
    Unknown(0,"Unknown"),
    CoWorker(1,"CoWorker"),
    Employer(2,"Employer"),
    PropertyManager(3,"Property Manager"),
    TeacherProfessor(4,"Teacher/Professor"),
    Other(5,"Other"),
    Spouse(6,"Spouse"),
    Family(7,"Family"),
    Friend(8,"Friend");

    /**
     * This is an instance method, but it ignores its receiver, so any constant can call it. Ids
     * outside 0 through 8 yield Unknown.
     */
    fun fromType(type:Int) : String{
        for (member in EmergencyContactRelationTypeViewApplication.values()) {
            if (member.typeId == type )
                return member.txt
        }
        return  EmergencyContactRelationTypeViewApplication.Unknown.txt
    }
}
