package com.fenvara.ald.entity;

/**
 * A function of the function list and whether it is chosen.
 */
public class FunctionListItem {
    private String name;
    private boolean status;

    public FunctionListItem(String name, boolean status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
