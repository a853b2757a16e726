/*
 * Declares PrimitiveArrays as a subclass of Placeholder that adds no members of its own.
 */
package app.core

class PrimitiveArrays : Placeholder()
