/*
 * Holds playback segments in two places: segPlayBacks on the detail itself, and media inside the
 * nested Lecturer, reached through getLecturer().getMedia().
 */
package com.lorsanex.android_fr.bean;

import java.util.List;

/**
 * 付费直播详情 (VideoApi.loadVideoDetail, read by LivingPayPresenter)
 */
public class LivingPayDetail {
    private List<LivingSegPlayBack> segPlayBacks;
    private Lecturer lecturer;

    public List<LivingSegPlayBack> getSegPlayBacks() {
        return segPlayBacks;
    }

    public Lecturer getLecturer() {
        return lecturer;
    }

    public static class Lecturer {
        private List<LivingSegPlayBack> media;

        public List<LivingSegPlayBack> getMedia() {
            return media;
        }
    }
}
