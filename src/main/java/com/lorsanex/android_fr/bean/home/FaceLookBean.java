package com.lorsanex.android_fr.bean.home;

/**
 * 表情 (one expression of the picker that FaceLookAdapter shows through item_expression)
 */
public class FaceLookBean {
    private String icon;

    /**
     * Null unless the data filled it.
     */
    public String getIcon() {
        return icon;
    }
}
