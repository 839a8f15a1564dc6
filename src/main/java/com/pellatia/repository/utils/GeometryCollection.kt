/*
 * Groups several Geometry objects; unlike the other shapes, it sets no type tag.
 */
package com.pellatia.repository.utils

class GeometryCollection : Geometry() {
    lateinit var geometries: Array<Geometry>
}
