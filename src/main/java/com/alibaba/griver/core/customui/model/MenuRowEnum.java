/*
 * Maps the menu row numbers 1 and 2 to enum constants and converts an int back with fromValue,
 * which throws for any other number.
 */
package com.alibaba.griver.core.customui.model;

public enum MenuRowEnum {
    ROW_ONE(1),
    ROW_TWO(2);

    private final int value;

    // 私有构造函数，以便外部不能直接创建枚举实例
    MenuRowEnum(int value) {
        this.value = value;
    }

    // 获取枚举值
    public int getValue() {
        return value;
    }

    // 根据整数值获取枚举实例的方法
    public static MenuRowEnum fromValue(int value) {
        for (MenuRowEnum entry : MenuRowEnum.values()) {
            if (entry.getValue() == value) {
                return entry;
            }
        }
        throw new IllegalArgumentException("No enum constant with value " + value);
    }
}
