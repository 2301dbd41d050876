/*
 * Describes one identifier table row used by the code parser.
 */
package com.lanleren.accessiblemedicine.utils

class CodePart(val clave: String, val esFijo: Boolean, val longitud: Int, val necesitaFCN1: Boolean, val masClave:Boolean)
