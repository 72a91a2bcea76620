/*
 * Holds an immutable device-information record copied from a j1 builder and turns it into a
 * JSONObject with short keys. Null fields and empty strings are left out, while the two doubles
 * and two longs are always written because they are boxed before the check. The m list is always
 * written as a devices array, whether empty or not.
 */
package com.xiaomi.push;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class l1
{
    private final String g;
    private final String h;
    private final long j;
    private final String c;
    private final long i;
    private final String l;
    private final String k;
    private final List m;
    private final String b;
    private final double f;
    private final double e;
    private final String a;
    private final String d;

    /**
     * Copies each builder field once; the list reference is kept as given, so later changes to
     * that list show up in the output.
     */
    l1(j1 deviceInfoBuilder)
    {
        this.a = deviceInfoBuilder.a;
        this.b = deviceInfoBuilder.b;
        this.c = deviceInfoBuilder.c;
        this.d = deviceInfoBuilder.d;
        this.e = deviceInfoBuilder.e;
        this.f = deviceInfoBuilder.f;
        this.g = deviceInfoBuilder.g;
        this.h = deviceInfoBuilder.h;
        this.i = deviceInfoBuilder.i;
        this.j = deviceInfoBuilder.j;
        this.k = deviceInfoBuilder.k;
        this.l = deviceInfoBuilder.l;
        this.m = deviceInfoBuilder.m;
    }

    // Adds the value unless it is null or an empty string.
    private void a(JSONObject json, String key, Object value)
    {
        if ((json == null) || (value == null))
            return;
        if ((value instanceof String) && (((String)value).isEmpty()))
            return;
        // A JSONException from put is swallowed, so a value put rejects, such as a NaN longitude,
        // is dropped and the other keys are still written.
        try
        {
            json.put(key, value);
            return;
        }
        catch (JSONException ignored)
        {
        }
    }

    public JSONObject a()
    {
        JSONObject json = new JSONObject();
        a(json, "m", this.a);
        a(json, "i", this.b);
        a(json, "a", this.c);
        a(json, "o", this.d);
        // Boxed numbers are never null, so these keys are present even when the value is 0.
        a(json, "lg", Double.valueOf(this.e));
        a(json, "lt", Double.valueOf(this.f));
        a(json, "am", this.g);
        a(json, "as", this.h);
        a(json, "ast", Long.valueOf(this.i));
        a(json, "ad", Long.valueOf(this.j));
        a(json, "ds", this.k);
        a(json, "dm", this.l);
        JSONArray devices = new JSONArray();
        // m must not be null, and each element is cast to String, so a non-String element throws
        // ClassCastException.
        Iterator iterator = this.m.iterator();
        while (iterator.hasNext())
            devices.put((String)iterator.next());
        // The array is not a String, so it is added even when empty.
        a(json, "devices", devices);
        return json;
    }
}
