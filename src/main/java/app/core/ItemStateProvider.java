/*
 * Supplies a title and a checked state for each item position.
 */
package app.core;

public interface ItemStateProvider {


    public  String getTitle(int position);

    public  boolean isChecked (int position);

}
