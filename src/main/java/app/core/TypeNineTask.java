/*
 * Passes style type 9 to ColumnStyleCard and adds no behavior of its own.
 */
package app.core;

/**
 * 首页类型9卡片
 */
public class TypeNineTask extends ColumnStyleCard {

    public TypeNineTask() {
        super(9);
    }
}
