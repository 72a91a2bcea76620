package com.xiaomi.push;

import java.util.List;

/**
 * Stand-in for the push SDK's (Xiaomi MiPush, obfuscated) device-info builder whose fields
 * com.xiaomi.push.l1 copies.
 */
class j1 {
    String a;
    String b;
    String c;
    String d;
    double e;
    double f;
    String g;
    String h;
    long i;
    long j;
    String k;
    String l;
    List m;
}
