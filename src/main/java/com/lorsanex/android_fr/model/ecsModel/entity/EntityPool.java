/*
 * A static registry that gives out entities with ids counting up from zero. createEntity stores
 * each entity by id. getOrCreate also maps a string key to a single entity, creating it on first
 * request. The maps and counter are unsynchronized, and nothing here removes entries.
 */
package com.lorsanex.android_fr.model.ecsModel.entity;

import java.util.HashMap;

public class EntityPool {
    //根据entityId获取entity
    public static HashMap<Integer,BaseEntity> entitiesById = new HashMap<>();

    //按key获取唯一实体
    public static HashMap<String,BaseEntity> entitiesByKey= new HashMap<>();
    private static int nextId;

    /**
     * 获取或者新建对应的一个实体
     */
    public static BaseEntity getOrCreate(String guid){

        if (!entitiesByKey.containsKey(guid)) {
            //新建一个实体
            BaseEntity entity = createEntity();
            entitiesByKey.put(guid, entity);

        }
        return entitiesByKey.get(guid);
    }
    @Deprecated
    public static BaseEntity getById(int id){
        if (entitiesById.containsKey(id)) {
            return entitiesById.get(id);
        }
        return null;
    }

    public static BaseEntity createEntity() {
        BaseEntity entity = new BaseEntity(nextId);
        entitiesById.put(nextId,entity);
        // The id is stored before the increment, so the first entity gets 0.
        nextId++;
        return entity;
    }
}
