/*
 * Holds one list entry made of an int imgRes value and two strings, name and NBName. All three are
 * set together by the only constructor and can be changed later through setters.
 */
package com.brareno.JuspayPayment.model;

public class NBData {
    private int imgRes;
    private String name;
    private String NBName;

    /**
     * The only constructor, so every instance starts with all three values supplied by the caller.
     */
    public NBData(int imgRes, String name, String NBName) {
        this.imgRes = imgRes;
        this.name = name;
        this.NBName = NBName;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getNBName() {
        return NBName;
    }

    public String getName() {
        return name;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setNBName(String NBName) {
        this.NBName = NBName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
