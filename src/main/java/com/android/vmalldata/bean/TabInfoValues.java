/*
 * Five navigation tab constants, declared in the order Home, Category, Explore, Car, Mine.
 */
package com.android.vmalldata.bean;

/**
 * T页面导航tab信息的常量
 */
public enum TabInfoValues {
    Home,
    Category,
    Explore,
    Car,
    Mine;

    /**
     * 按序号返回对应的枚举值，其余序号返回 Mine
     *
     * @param ordinal 序号
     * @return 返回枚举对象
     */
    public static TabInfoValues valueOf(int ordinal) {
        // Only 0 to 3 map to their own constants; 4 and every other value, such as -1 or 7, return
        // Mine.
        if (ordinal == 0) {
            return Home;
        } else if (1 == ordinal) {
            return Category;
        } else if (2 == ordinal) {
            return Explore;
        } else if (3 == ordinal) {
            return Car;
        }
        return Mine;
    }
}
