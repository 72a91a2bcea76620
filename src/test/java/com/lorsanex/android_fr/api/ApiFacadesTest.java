/*
 * Runs each API facade against the news server held by NewsServerRule and asserts on the JSON it
 * returns. Every call goes through the ServiceReply helpers data, list and body, which hand the
 * call an observer and return the parsed reply. Lists are checked by their size or by one field
 * gathered with field and channels. Writes are checked by reading them back through another call,
 * or through the server's stored records and request counts. Several tests depend on order: a
 * favourite, subscription, comment or question must be written before the call that lists it.
 */
package com.lorsanex.android_fr.api;

import static com.lorsanex.android_fr.ServiceReply.body;
import static com.lorsanex.android_fr.ServiceReply.data;
import static com.lorsanex.android_fr.ServiceReply.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.bean.DouBanMovieRequest;
import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Each facade of api/ against the stand-in news server: its lists come from the data file, its
 * writes are read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiFacadesTest {
    /**
     * Article uuid shared by the tests; the server answers it with a title, related articles,
     * search hits and a detail record, as the assertions below expect.
     */
    private static final String PANDAS = "81467af653f01910e10064a8cf5177e5";
    /**
     * JUnit makes a new instance of this class, and so of this rule, for each test method. Tests
     * reach the server through news.server for its base URL, its stored records and its per-path
     * request counts.
     */
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /** The channels of the articles listed, or the values of one field of the records listed. */
    private static List<String> field(JsonArray items, String name) {
        List<String> values = new ArrayList<>();
        items.forEach(item -> values.add(item.getAsJsonObject().get(name).getAsString()));
        return values;
    }

    /**
     * Drops duplicates and sorts through a TreeSet, so six articles all from channel 78 give
     * ["78"]; sorting is by string order, so "100" would come before "78".
     */
    private static List<String> channels(JsonArray articles) {
        return new ArrayList<>(new TreeSet<>(field(articles, "channelId")));
    }

    /**
     * Writes four bytes to a new temp file with a .png suffix and returns its path, the form in
     * which publishArticle, uploadFile and submitFeedback take their photos.
     */
    private static String photo() throws IOException {
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return file.getPath();
    }

    @Test
    public void appApiListsTaggedAndSourceArticlesFavouritesBannersAndReportsTheDevice() {
        // the id a device has; Robolectric's settings start without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Only the AppApi calls below are handed this container, and the final assertion expects
        // five entries: getBanners, getTagArticles, getXinHuaArticles, getCollection and
        // reportDeviceInfo. NewsApi.addFavorite does not get this container, so it does not count.
        CompositeDisposable disposables = new CompositeDisposable();
        AppApi api = new AppApi(disposables);
        JsonArray banners = data(api::getBanners).getAsJsonArray();
        assertEquals(6, banners.size());
        // Banner cover URLs must point at the server the rule started, not at any other host.
        assertTrue(banners.get(0).getAsJsonObject().getAsJsonObject("xi").get("cover").getAsString().startsWith(news.server.baseUrl()));
        assertEquals(List.of("79"), channels(list(o -> api.getTagArticles(1, "economie", o))));
        assertEquals(List.of("80"), channels(list(o -> api.getXinHuaArticles(1, "80", o))));
        // The favourite has to exist before getCollection runs, so the collection holds exactly
        // this one uuid.
        data(o -> NewsApi.addFavorite(PANDAS, o));
        assertEquals(List.of(PANDAS), field(data(o -> api.getCollection(1, o)).getAsJsonArray(), "uuid"));
        JsonObject device = data(api::reportDeviceInfo).getAsJsonObject();
        assertEquals("Android", device.get("os").getAsString());
        assertEquals(Build.MODEL, device.get("device_model").getAsString());
        // The resolution is reported as two numbers joined by '*', such as 1080*1920.
        assertTrue(device.get("resolution").getAsString().matches("\\d+\\*\\d+"));
        assertEquals(5, disposables.size());
    }

    @Test
    public void articleApiReadsAnArticleAndKeepsItsStarRecordAndExpression() {
        // Built with a null argument, which these three calls tolerate.
        ArticleApi api = new ArticleApi(null);
        assertEquals("Des pandas jumeaux nés à Chengdu", data(o -> api.getArticleInfo(PANDAS, o)).getAsJsonObject().get("title").getAsString());
        // The position in the reply echoes the "2" passed as the fourth argument.
        JsonObject star = data(o -> api.addStarRecord(PANDAS, "lecteur", "78", "2", o)).getAsJsonObject();
        assertEquals("2", star.get("position").getAsString());
        assertEquals("3", data(o -> api.submitFacelook(PANDAS, 3, o)).getAsJsonObject().get("facelookId").getAsString());
    }

    @Test
    public void articleApi2PublishesQuestionsWithAndWithoutPhotosAndListsThemByDepartment() throws IOException {
        ArticleApi2 api = new ArticleApi2();
        // The first question has no photos and the second has one; the page lists them in reverse
        // order of publishing, so "Voirie" comes before "Horaires".
        data(o -> api.publishArticle("Horaires", "La mairie ouvre-t-elle le samedi ?", "Léa", "mairie", Collections.emptyList(), o));
        String photo = photo();
        data(o -> api.publishArticle("Voirie", "Un nid-de-poule rue Haute", "Paul", "voirie", List.of(photo), o));
        assertEquals(List.of("Voirie", "Horaires"), field(list(o -> api.getArticleListPage("1", o)), "title"));
        // Filtering by department "mairie" keeps only the question published for it.
        assertEquals(List.of("Horaires"), field(list(o -> api.getGovArticles("mairie", "1", o)), "title"));
        assertEquals(PANDAS, data(o -> api.getArticleDetail(PANDAS, o)).getAsJsonObject().get("uuid").getAsString());
        assertEquals(8, list(o -> api.getTypeList(2, o)).size());
        assertEquals(6, data(api::getCategoryList).getAsJsonArray().size());
        // Status and third-party queries find nothing on a fresh server, and loginThirdParty only
        // needs to succeed.
        assertEquals(0, list(o -> api.getArticleStatus(PANDAS, o)).size());
        assertEquals(0, list(o -> api.queryThirdParty("wx", o)).size());
        data(o -> api.loginThirdParty("wx", o));
    }

    @Test
    public void channelApiListsHomeAndChannelPagesAndFollowsAndUnfollowsAChannel() {
        ChannelApi api = new ChannelApi(new CompositeDisposable());
        // The channel page is an object whose "articles" array holds six articles, all from
        // channel 78.
        JsonArray china = data(o -> api.getChannelPage("78", 1, o)).getAsJsonObject().getAsJsonArray("articles");
        assertEquals(List.of("78"), channels(china));
        assertEquals(6, china.size());
        assertEquals(10, list(o -> api.getPagedNews(1, o)).size());
        assertEquals(2, list(o -> api.getPagedHomeData(5, o)).size());
        assertEquals(10, list(api::getHomeData).size());
        assertEquals(10, list(api::getRecommend).size());
        assertEquals(6, data(api::getLatestChannels).getAsJsonArray().size());
        assertEquals(List.of(PANDAS), field(list(o -> api.searchByKeyword(1, "pandas", o)), "uuid"));
        // Follow, list, then unfollow; after that the subscription page is empty. A second cancel
        // then fails with a reply starting "échec", because nothing is left to cancel.
        data(o -> api.addThirdPartyRecord("80", o));
        assertEquals(List.of("80"), field(list(o -> api.getPagedSubscribes(1, o)), "thirdUuid"));
        data(o -> api.cancelThirdPartyRecord("80", o));
        assertEquals(0, list(o -> api.getPagedSubscribes(1, o)).size());
        assertTrue(body(o -> api.cancelThirdPartyRecord("80", o)).startsWith("échec"));
    }

    @Test
    public void collectionApiListsFavouritesAndRelatedArticlesAndBindsAThirdPartyRecord() {
        CollectionApi api = new CollectionApi();
        // The favourite added here shows up both on the collection page and on the favourites
        // page.
        data(o -> NewsApi.addFavorite(PANDAS, o));
        assertEquals(List.of(PANDAS), field(data(o -> api.getPagedCollection(1, 10, o)).getAsJsonArray(), "uuid"));
        assertEquals(List.of(PANDAS), field(data(o -> api.getPagedFavorites(1, 10, o)).getAsJsonArray(), "uuid"));
        JsonArray related = list(o -> api.getRelatedPage(PANDAS, "1", o));
        assertEquals(List.of("78"), channels(related));
        assertEquals(5, related.size());
        // Saves a user whose userUuid is u7, so that the subscribe record written by
        // bindThirdParty carries that uuid.
        UserInfoManager.getInstance().saveUserFromJson("{\"data\": {\"userUuid\": \"u7\"}}");
        data(o -> api.bindThirdParty("wx", o));
        assertEquals("u7", news.server.records("subscribe").get(0).get("userUuid"));
        // The count for type 3 goes from 1 after binding to 0 after unbinding.
        assertEquals(1, data(o -> api.getTypeCount(3, o)).getAsJsonObject().get("size").getAsInt());
        data(o -> api.unbindThirdParty("wx", o));
        assertEquals(0, data(o -> api.getTypeCount(3, o)).getAsJsonObject().get("size").getAsInt());
        // The ids come back joined with a trailing comma: ["a", "b"] gives "a,b,".
        assertEquals("a,b,", data(o -> api.updateDurationBatch(List.of("a", "b"), "30", o)).getAsJsonObject().get("ids").getAsString());
    }

    @Test
    public void commentApiPublishesACommentAndAReplyAndListsThem() {
        CommentApi api = new CommentApi();
        // The first comment is top-level, with an empty parent; its returned id becomes the parent
        // of the reply below.
        String comment = data(o -> api.publishComment(1, "Bravo", null, PANDAS, "", o)).getAsJsonObject().get("id").getAsString();
        data(o -> api.publishComment(1, "Merci", "lecteur", PANDAS, comment, o));
        // The page lists the newer reply first, while getCommentReplies returns only the child
        // comment.
        assertEquals(List.of("Merci", "Bravo"), field(list(o -> api.getCommentPage(PANDAS, "1", o)), "content"));
        assertEquals(List.of("Merci"), field(list(o -> api.getCommentReplies(comment, o)), "content"));
        // A like of type 2 records the comment id as its thirdUuid.
        assertEquals(comment, data(o -> api.addCommentLike(2, null, comment, o)).getAsJsonObject().get("thirdUuid").getAsString());
    }

    @Test
    public void hobbyApiSavesTheChannelsFollowed() {
        HobbyApi api = new HobbyApi(new CompositeDisposable());
        data(o -> api.saveHobbies("78,80", o));
        List<String> followed = new ArrayList<>();
        for (JsonElement channel : data(api::getHobbyList).getAsJsonArray()) {
            if (channel.getAsJsonObject().get("subscribe").getAsBoolean()) {
                followed.add(channel.getAsJsonObject().get("id").getAsString());
            }
        }
        assertEquals(List.of("78", "80"), followed);
        assertEquals(0, list(api::getTypeOneList).size());
    }

    @Test
    public void loginApiIsAnsweredByTheSignInService() {
        LoginApi api = new LoginApi();
        data(o -> api.sendSmsCode("0600000000", o));
        data(o -> api.loginWithMobileCode("0600000000", "1234", o));
        data(o -> api.verifyOneClickLogin("access", "auth", o));
    }

    @Test
    public void userApiSignsInListsThePersonalPagesAndSendsFeedbackAndAvatar() throws IOException {
        UserApi api = new UserApi();
        String photo = photo();
        // These ten calls only need a successful reply. Typing them as a list of consumers lets
        // each one run through data in turn.
        List<Consumer<DisposableObserver<ResponseBody>>> signIn = List.of(
                o -> api.loginByPhone("0600000000", "1234", o), o -> api.updateNickName("Léa", o),
                o -> api.updateSex("1", o), o -> api.getUserByUuid("u1", o), o -> api.getUserDetail("u1", o),
                o -> api.bindThirdParty("wx", o), o -> api.unbindThirdParty("wx", o), o -> api.uploadFile(photo, o),
                o -> api.submitFeedback("Bravo", "Pixel", "15", "1", Collections.emptyList(), o),
                o -> api.submitFeedback("Photo", "Pixel", "15", "2", List.of(photo), o));
        signIn.forEach(request -> data(request));
        assertEquals(10, list(o -> api.getNewsPage("1", o)).size());
        // A timestamp argument yields a five-record page, while an empty one yields the full ten.
        assertEquals(5, list(o -> api.getUpdatedPage("1718864000000", o)).size());
        assertEquals(10, list(o -> api.getUpdatedList("", o)).size());
        assertEquals(10, list(o -> api.getArticlePage("1", o)).size());
        assertEquals(10, list(o -> api.getMessagePage("1", o)).size());
        assertEquals(10, list(api::getHomeData).size());
        assertEquals(0, list(o -> api.getPersonalCommentPage("1", "10", o)).size());
        // Deleting a comment that does not exist gives a reply starting "échec".
        assertTrue(body(o -> api.deleteComment("1", o)).startsWith("échec"));
        assertEquals(0, data(o -> api.getCollectionPage("1", o)).getAsJsonArray().size());
        assertEquals(0, data(o -> api.getRecordPage("1", o)).getAsJsonArray().size());
        assertEquals(0, list(o -> api.getSubscribePage("1", o)).size());
        assertEquals(0, list(o -> api.checkThirdParty("wx", o)).size());
        assertEquals(0, data(o -> api.getMySubscribePage(1, o)).getAsJsonArray().size());
        // A subscription added through ChannelApi appears on page 1 of getMySubscribePage, and
        // page 2 stays empty.
        data(o -> new ChannelApi(null).addThirdPartyRecord("80", o));
        assertEquals(1, data(o -> api.getMySubscribePage(1, o)).getAsJsonArray().size());
        assertEquals(0, data(o -> api.getMySubscribePage(2, o)).getAsJsonArray().size());
        assertEquals(6, data(api::getTopics).getAsJsonArray().size());
        // The version call and the config call report the same versionName.
        assertEquals("1.0.0", data(api::getVersion).getAsJsonObject().get("versionName").getAsString());
        assertEquals("1.0.0", data(api::getConfig).getAsJsonObject().get("versionName").getAsString());
    }

    @Test
    public void apiServicePostsTheMovieRequestToTheBaseUrl() {
        // subscribe2 sends sendMovieRequest through the shared RetrofitClient, and the server must
        // count exactly one request on the root path.
        body(o -> RetrofitClient.getInstance().subscribe2(RetrofitClient.getInstance().getApiService().sendMovieRequest(new DouBanMovieRequest()), o));
        assertEquals(1, news.server.requestCount("/"));
    }
}
