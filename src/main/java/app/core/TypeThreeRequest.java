/*
 * A ColumnStyleCard preset that passes 3 to its superclass constructor.
 */
package app.core;

public class TypeThreeRequest extends ColumnStyleCard
{
    public TypeThreeRequest() {
        super(3);
    }
}
