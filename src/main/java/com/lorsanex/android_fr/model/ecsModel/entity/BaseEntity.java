/*
 * Models an entity as a bitmask of component kinds plus a map from kind value to component object.
 * addComponent sets the kind's bits in componentMask, stores the component under that kind and
 * makes this entity its parent. hasComponent and getComponent test the mask before any map lookup.
 * The Parcel constructor restores only the mask and id and starts with an empty map, so components
 * do not come back from a parcel.
 */
package com.lorsanex.android_fr.model.ecsModel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsanex.android_fr.model.ecsModel.component.ParentAwareComponent;
import com.lorsanex.android_fr.ecs.view.ArticleParcelHelper;

import java.util.HashMap;

public class BaseEntity implements Parcelable {
    //位掩码记录entity拥有的组件种类
    public int componentMask = 0;
    //entity内唯一id
    public int entityId = -1;


    //可以根据位掩码获取到组件对象
    private HashMap<Integer, ParentAwareComponent> components;

    public BaseEntity(int entityId) {
        componentMask = 0;
        this.entityId = entityId;
        components = new HashMap<>();
    }

    /**
     * entityId keeps its field default of -1, so such an entity is not tied to any id.
     */
    public BaseEntity() {
        componentMask = 0;
        components = new HashMap<>();
    }

    /**
     * The mask is read first and the id second, so the writer must put these two ints first in
     * that order.
     */
    protected BaseEntity(Parcel in) {
        componentMask = in.readInt();
        entityId = in.readInt();
        components = new HashMap<>();
    }

    public void addComponent(ParentAwareComponent component) {
        //组件种类
        int kindMask = component.getComponentKind();
        //如果掩码还没涉及到该位 则加上
        if (!((componentMask | kindMask) == componentMask)) {
            // OR-ing in bits already present changes nothing; for example, mask 0b0101 with kind
            // 0b0100 stays 0b0101.
            componentMask = componentMask | kindMask;
        }
        //使用掩码当键存储组件
        components.put(kindMask, component);
        // A second component of the same kind replaces the first in the map, but the mask bits
        // stay the same.
        component.setParent(this);
    }

    /**
     * 判断entity是否拥有该种类的组件
     *
     * @param componentKind 组件种类
     * @return 是否
     */
    public boolean hasComponent(int componentKind) {
        // This is true only when every bit of componentKind is already set. With mask 0b0110, kind
        // 0b0010 gives true and kind 0b0011 gives false. A kind of 0 is always true.
        return componentMask == (componentMask | componentKind);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParentAwareComponent> T getComponent(int componentKindMask) {
        //如果包含了该掩码说的组件
        if (componentKindMask == (componentMask & componentKindMask)) {
            // The bit test allows a combined mask, but the lookup needs an exact key, so it can
            // still return null. The unchecked cast fails with ClassCastException wherever the
            // caller assigns a mismatched T.
            return (T) components.get(componentKindMask);
        }
        return null;
    }




    public static final Creator<BaseEntity> CREATOR = new Creator<BaseEntity>() {
        @Override
        public BaseEntity createFromParcel(Parcel in) {
            return new BaseEntity(in);
        }

        @Override
        public BaseEntity[] newArray(int size) {
            return new BaseEntity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ArticleParcelHelper.writeArticle(dest, this);
    }
}
