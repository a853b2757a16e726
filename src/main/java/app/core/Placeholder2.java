/*
 * Empty public class with no fields, methods or state.
 */
package app.core;

public class Placeholder2
{
}
