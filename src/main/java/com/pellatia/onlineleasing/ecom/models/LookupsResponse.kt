/*
 * Holds lookup tables as raw Gson JSON objects and turns the countries object into a list by
 * building one CountryList from each key and that key's string value.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LookupsResponse(
    @SerializedName("identifications")
    val identifications: JsonObject? = null,
    @SerializedName("states")
    val states: JsonObject? = null,
    @SerializedName("countries")
    val countries: JsonObject? = null
){
    fun getCountries(): List<CountryList>
    {
        val countrylist = ArrayList<CountryList>()

        val keys = this.countries?.keySet()
        var name :String

        // A null countries object gives an empty list; each value is read with asString, so it
        // must be a string-like JSON value.
        if (this.countries != null) {
            for ( collectionKey in keys!!){
                name=this.countries.get(collectionKey).asString
                countrylist.add(CountryList(collectionKey,name))
            }
        }
        return countrylist
    }
}
