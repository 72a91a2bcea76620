/*
 * Configures SampleCoverVideo players for list use and keeps one static copy of a player's
 * settings. setupVideo hides the title and back button, makes the full-screen button open a window
 * full-screen, and passes url, cache flag and name to the switch setters. saveCurrentVideo stores
 * a clone that restoreVideo later copies into another player, so a restore depends on an earlier
 * save; clearVideo drops the copy.
 */
package com.lorsanex.android_fr.videosubscribe;

import android.view.View;

import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;

public class SampleCoverVideoHelper {

    private static SampleCoverVideo currentVideo;

    public static void setupVideo(final SampleCoverVideo video, String url, boolean isDm, String videoName) {

        video.getTitleTextView().setVisibility(View.GONE);

        video.getBackButton().setVisibility(View.GONE);
        video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                video.startWindowFullscreen(video.getContext(), false, true);
            }
        });

        video.setAutoFullWithSize(true);
        video.setReleaseWhenLossAudio(false);
        video.setShowFullAnimation(false);
        video.setIsTouchWiget(false);
        video.setSwitchUrl(url);
        video.setSwitchCache(isDm);
        video.setSwitchTitle(videoName);
    }

    public static void saveCurrentVideo(SampleCoverVideo video) {
        currentVideo = video.cloneVideo();
    }

    public static void restoreVideo(SampleCoverVideo video) {
        video.copyParamsFrom(currentVideo);
    }

    public static void clearVideo() {
        currentVideo = null;
    }
}
