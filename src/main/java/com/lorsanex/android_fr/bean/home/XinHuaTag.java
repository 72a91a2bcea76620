package com.lorsanex.android_fr.bean.home;

/**
 * 新华号标签 (an entry of XinHuaMoreSubscribeBean.tagList, shown by item_xin_hua_follow_menu)
 */
public class XinHuaTag {
    private String name;

    /**
     * Null unless the data filled it.
     */
    public String getName() {
        return name;
    }
}
