/*
 * Passes style type 1 to ColumnStyleCard and adds no behavior of its own.
 */
package app.core;

/**
 * 首页类型1卡片
 */
public class TypeOneTask extends ColumnStyleCard {

    public TypeOneTask() {
        super(1);
    }
}
