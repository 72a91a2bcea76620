/*
 * Runs each VideoApi call against the local server that NewsServerRule provides and checks the
 * size or shape of the reply. The list, data and body helpers each take a lambda that starts the
 * call on the observer o they supply, and return part of the reply: a JsonArray, a JsonElement or
 * a String. The order of the calls matters. A cancel before any praise is expected to fail. A
 * comment is posted before the comment list is read. The tracked loader is checked for the
 * disposable it adds to the set it is given.
 */
package com.lorsanex.android_fr.videosubscribe;

import static com.lorsanex.android_fr.ServiceReply.body;
import static com.lorsanex.android_fr.ServiceReply.data;
import static com.lorsanex.android_fr.ServiceReply.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.lorsanex.android_fr.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class VideoApiTest {
    /**
     * Expected at index 3 of channel 82's video list, then reused as the video that the detail,
     * praise, comment, related and reply calls act on.
     */
    private static final String ORCHESTRA = "bd5e5e040eae60b1fa6090c424cda990";
    @Rule
    public NewsServerRule news = new NewsServerRule();

    @Test
    public void listsSearchesLikesAndCommentsVideos() {
        assertEquals(8, list(o -> VideoApi.loadVideoPage("1", o)).size());
        assertEquals(8, list(o -> VideoApi.loadVideoListBySort("1", "1", o)).size());
        assertEquals(8, list(o -> VideoApi.loadSywkVideos("sywk", o)).size());
        JsonArray channel = list(o -> VideoApi.loadChannelVideos("82", "1", o));
        assertEquals(5, channel.size());
        assertEquals(ORCHESTRA, channel.get(3).getAsJsonObject().get("uuid").getAsString());
        assertEquals(6, data(VideoApi::loadChannels).getAsJsonArray().size());
        assertEquals(6, data(o -> VideoApi.loadRecommended("1", o)).getAsJsonArray().size());
        assertEquals(1, data(o -> VideoApi.searchVideos("phare", "1", o)).getAsJsonArray().size());
        assertEquals(2, data(o -> VideoApi.searchKnowledge("phare", "1", o)).getAsJsonArray().size());
        assertEquals(2, data(o -> VideoApi.loadVideoDetail(ORCHESTRA, o)).getAsJsonObject().getAsJsonArray("segPlayBacks").size());

        // Cancelling before any praise is expected to fail with a body starting "échec". The
        // praise and cancel that follow go through data, so both are expected to succeed in that
        // order.
        assertTrue(body(o -> VideoApi.cancelPraise(ORCHESTRA, null, o)).startsWith("échec"));
        data(o -> VideoApi.praiseArticle(ORCHESTRA, null, o));
        data(o -> VideoApi.cancelPraise(ORCHESTRA, null, o));

        // The comment is posted before the comment list is read, and that list is then expected to
        // hold exactly one entry.
        data(o -> VideoApi.postComment(ORCHESTRA, "Superbe", o));
        assertEquals(1, list(o -> VideoApi.loadComments(ORCHESTRA, "1", "10", o)).size());
        assertEquals(1, list(o -> VideoApi.loadRelatedVideos(ORCHESTRA, o)).size());
        assertEquals(1, list(o -> VideoApi.loadReplies(ORCHESTRA, "1", o)).size());
        // The tracked loader is given this set. It is expected to return an empty page and to
        // leave exactly one disposable in the set.
        CompositeDisposable tracked = new CompositeDisposable();
        assertEquals(0, list(o -> VideoApi.loadPageTracked("1", o, tracked)).size());
        assertEquals(1, tracked.size());
    }
}
