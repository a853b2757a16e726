/*
 * Joins the Comparable2 and Serializable2 contracts and adds no members.
 */
package app.core;

public interface KClassRef<T> extends Comparable2, Serializable2 {}
