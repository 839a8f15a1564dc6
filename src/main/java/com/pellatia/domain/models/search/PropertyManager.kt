/*
 * Immutable holder of a company id, name and agent names, all nullable.
 */
package com.pellatia.domain.models.search

data class PropertyManager(
    val companyId: Int?,
    val name: String?,
    val agentFirstName: String?,
    val agentLastName: String?
)
