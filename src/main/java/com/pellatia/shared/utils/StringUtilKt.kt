/*
 * A string counts as boolean only if, trimmed and lowercased, it equals "true" or "false".
 */
@file:JvmName("StringUtilKt")

package com.pellatia.shared.utils

fun String.isBoolean() = lowercase().trim().let { it == "true" ||  it == "false" }
