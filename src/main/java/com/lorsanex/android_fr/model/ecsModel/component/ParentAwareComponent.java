/*
 * Contract every component here implements: report a kind value and hold a reference to its owning
 * BaseEntity.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

public interface ParentAwareComponent {
    /**
     * 未定义的组件种类
     */
    int UNDEFINED_KIND = -1;

    int getComponentKind();
    void setParent(BaseEntity parent);
    BaseEntity getParent();
}
