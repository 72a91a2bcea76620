/*
 * A HandlerThread whose run swallows any Throwable, so a crash in its looper ends the thread
 * silently.
 */
package cn.jiguang.privates.core;

import android.os.HandlerThread;

final class NamedHandlerThread extends HandlerThread {

    NamedHandlerThread(String name) {
        super(name);
    }

    @Override
    public final void run() {
        try {
            super.run();
        } catch (Throwable t) {
        }
    }

}
