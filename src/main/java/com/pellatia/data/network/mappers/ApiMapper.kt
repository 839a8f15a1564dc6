package com.pellatia.data.network.mappers

// Mapping layer that handles model mapping from a network model to domain

interface ApiMapper<in I, out O> {
    /**
     * Input is contravariant and output covariant, so a mapper for a wider input type can stand in
     * for a narrower one.
     */
    fun mapToDomain(input: I): O
}
