/*
 * Holds a name string and an int image value together as one mutable pair; the constructor sets
 * both, and each setter replaces one value without any check.
 */
package com.daldalix.chat.helper;

public class MenuHelper {
    private String menuName;
    private int menuImg;

    public MenuHelper(String menuName, int menuImg) {
        this.menuName = menuName;
        this.menuImg = menuImg;
    }

    public int getMenuImg() {
        return menuImg;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuImg(int menuImg) {
        this.menuImg = menuImg;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
