package com.pellatia.domain.models.search

/**
 * Represents an address with its various components.
 *
 * @property cc The country code.
 * @property lineOne Street address line one containing house or building number, street name, etc.
 * @property lineTwo Optional second line, such as apartment or suite number.
 * @property l The city name where the address is located.
 * @property s The state or province name where the address is located.
 * @property pc The ZIP or postal code of the address.
 */
data class Address(
  val cc: String?,

  // Street address line one containing house or building number, street name, etc
  val lineOne: String?,

  val lineTwo: String?,

  val l: String?,

  val s: String?,

  val pc: String?,
)
