package com.daldalix.selectsociety;

/**
 * One profession or business category in a pick list: its name, its numeric id, and whether it is
 * ticked.
 */
public class EmployeeTypeHelper {
    public String name;
    public int id;
    public boolean isSelected;

    public EmployeeTypeHelper(String name, int id, boolean isSelected) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
    }
}
