/*
 * Reads the device's audio state through the system AudioManager: the current music-stream volume
 * index, and the ringer mode reduced to a small integer code.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioVolumeUtils {


    public static int getMusicVolume(Context context) {
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getRingerMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Silent maps to 0, vibrate to 1, and every other mode to 2, so normal ringing yields 2.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return 0;
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return 1;
        } else {
            return 2;
        }
    }
}
