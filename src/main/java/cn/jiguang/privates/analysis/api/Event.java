package cn.jiguang.privates.analysis.api;

import java.util.HashMap;
import java.util.Map;

/**
 * A named event with its attributes. EventUploader turns it into {"event_name", "attributes"}.
 */
public class Event {
    private final String name;
    /**
     * A second put with the same key replaces the earlier value.
     */
    private final Map<String, Object> extraAttrMap = new HashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public void putExtraAttr(String key, Object value) {
        extraAttrMap.put(key, value);
    }

    public Map<String, Object> getExtraAttrMap() {
        // This is the live map, not a copy, so changes made through it reach the event.
        return extraAttrMap;
    }

    public String getName() {
        return name;
    }
}
