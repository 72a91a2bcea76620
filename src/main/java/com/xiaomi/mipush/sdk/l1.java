package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.in;
import com.xiaomi.push.u4;
import com.xiaomi.push.service.h;

final class l1 extends h.a
{
    final Context c;

    l1(int id, String name, Context context)
    {
        super(id, name);
        this.c = context;
    }

    // Passes the configured awake-info upload way (default 0) on to u4.
    @Override
    protected void a()
    {
        // Runs as the h.a job body, so the switch value is re-read from h each time the job
        // fires.
        u4.a(this.c).a(h.a(this.c).a(in.AwakeInfoUploadWaySwitch.a(), 0));
    }
}
