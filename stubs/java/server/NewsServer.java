/*
 * Stand-in for the app's news server (UrlConfig.baseUrl), which cannot be had. It answers the
 * /fr/1.0/... paths and /1.0/article/detail2 of api2.ApiService from the articles in
 * server/news.json, keeps favourites, browse history and share logs for the run, answers the other
 * paths that api/* and videosubscribe/VideoApi call (ROUTES), and serves the
 * images, pages and videos that the data points at. Every URL in the data is written with
 * "{base}", which is replaced with this server's own base URL when answering.
 * Start: java -cp <classpath> server.NewsServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's requests on the loopback address from the articles and channels of
 * server/news.json, keeping what the app writes in memory for the run only. Each request runs on a
 * pool thread, so every read or write of the lists and maps below happens under this instance's
 * lock, either in the synchronized methods or in the block of handle.
 */
public class NewsServer {
    /**
     * Items per page: page n covers list indexes (n - 1) * 10 to n * 10 - 1, so page 2 holds
     * indexes 10 to 19.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The message of the reply to a detail request for an article that is unknown or withdrawn,
     * used by both detail paths.
     */
    private static final String WITHDRAWN = "xiaxiangaojian";
    /**
     * Group 1 is the kind, group 2 the name and group 3 the extension; handle also checks that the
     * extension is the kind's own, so "/img/a.mp4" matches here but is not served as a file.
     */
    private static final Pattern FILE = Pattern.compile("/(img|page|video)/([\\w-]+)\\.(png|html|mp4)");
    /**
     * Takes the boundary from a multipart Content-Type, quoted or not, stopping at a quote or a
     * semicolon.
     */
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    /**
     * Only parts that carry a filename match, so plain form fields of a multipart body never
     * become parameters.
     */
    private static final Pattern FILE_PART = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"");
    private static final Map<String, String> EXTENSIONS = Map.of("img", "png", "page", "html", "video", "mp4");
    /**
     * serializeNulls keeps "data": null in replies without data; disableHtmlEscaping leaves the
     * HTML of article content and characters such as '<' and '=' unescaped.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    /**
     * A cached pool, so requests are handled at the same time on separate threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    /**
     * The data file's channels by their numeric id.
     */
    private final Map<Integer, JsonObject> channels = new HashMap<>();
    /** Every article by uuid, newest first. */
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    /** Oldest first; the lists answer newest first. */
    private final List<String> favourites = new ArrayList<>();
    /**
     * Browse history uuids, oldest first; a page read again is moved to the end.
     */
    private final List<String> browsed = new ArrayList<>();
    /**
     * The parameters of each valid share log request, in arrival order.
     */
    private final List<Map<String, String>> shares = new ArrayList<>();
    /**
     * How many requests each path received, counting file, unknown and failed requests alike; the
     * query string is not part of the key.
     */
    private final Map<String, Integer> counts = new HashMap<>();
    /** What the app writes through ROUTES' "add" paths, by kind, oldest first. */
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    /**
     * One counter for every kind of record, so ids are unique across kinds; the first record gets
     * 1.
     */
    private int lastRecordId;

    /**
     * The other paths of api/* and videosubscribe/VideoApi and what each answers: "articles" a
     * page of the data file's articles that the parameters select ("videos": of those, the videos)
     * under the key given ("data": the bare array); "channels" the data file's channels, each with
     * whether it is followed ("subscribed": only those); "add", "remove" and "records" keep, drop
     * and list the records of one kind that the app writes; "sign-in" is the sign-in service,
     * answered plainly: no account is created or checked.
     */
    private static final Map<String, String> ROUTES = Map.ofEntries(
            Map.entry("/1.0/home/index2", "articles list"),
            Map.entry("/1.0/home/index3", "articles list"),
            Map.entry("/1.0/home/top10", "articles list"),
            Map.entry("/1.0/home/index2/recommend", "articles list"),
            Map.entry("/1.0/home/index2/channel/id", "articles articles"),
            Map.entry("/1.0/article/zhishi/list", "articles list"),
            Map.entry("/1.0/article/xinhua/detail", "articles list"),
            Map.entry("/1.0/article/audioRecommend", "articles list"),
            Map.entry("/1.0/article/tingwen/getEveryDayUpdated", "articles list"),
            Map.entry("/1.0/personal/message", "articles list"),
            Map.entry("/1.0/article/search/zhishi", "articles data"),
            Map.entry("/1.0/article/video/list", "videos list"),
            Map.entry("/1.0/article/search/video", "videos data"),
            Map.entry("/1.0/home/startAd", "channels"),
            Map.entry("/1.0/home/index2/channel", "channels"),
            Map.entry("/1.0/article/search/hotword", "channels"),
            Map.entry("/1.0/user/hobby/list", "channels"),
            Map.entry("/1.0/article/xinhua/moreSubscribeList", "channels"),
            Map.entry("/1.0/article/xinhua/mySubscribeList", "channels subscribed"),
            Map.entry("/1.0/article/subscribe", "add subscribe"),
            Map.entry("/1.0/article/subscribe/cancle", "remove subscribe"),
            Map.entry("/1.0/article/subscribe/list", "records subscribe"),
            Map.entry("/1.0/saveHobby", "add hobby"),
            Map.entry("/1.0/article/comment", "add comment"),
            Map.entry("/1.0/article/comment/delete", "remove comment"),
            Map.entry("/1.0/article/comment/list", "records comment"),
            Map.entry("/1.0/article/comment/replyList", "records comment"),
            Map.entry("/1.0/article/detail/showComment", "records comment"),
            Map.entry("/1.0/personal/comment", "records comment"),
            Map.entry("/1.0/article/zan", "add like"),
            Map.entry("/1.0/personal/zan/delete", "remove like"),
            Map.entry("/1.0/article/zhengqing/add", "add zhengqing"),
            Map.entry("/1.0/article/zhengqing/list", "records zhengqing"),
            Map.entry("/1.0/article/zhengqing/listbyGov", "records zhengqing"),
            Map.entry("/1.0/article/clickFaceLook", "add facelook"),
            Map.entry("/1.0/energy/star/article/share", "add star"),
            Map.entry("/1.0/article/duration/update", "add duration"),
            Map.entry("/1.0/device/report", "add device"),
            Map.entry("/1.0/user/feedback", "add feedback"),
            Map.entry("/1.0/sendMsg", "sign-in"),
            Map.entry("/1.0/login", "sign-in"),
            Map.entry("/1.0/login/oneClick", "sign-in"),
            Map.entry("/1.0/login/third", "sign-in"),
            Map.entry("/1.0/user/info", "sign-in"),
            Map.entry("/1.0/user/change/nickName", "sign-in"),
            Map.entry("/1.0/user/change/sex", "sign-in"),
            Map.entry("/1.0/user/change/avatar", "sign-in"));

    /**
     * Maps are filled before the server is bound and started, so no request can arrive while they
     * are still empty.
     */
    private NewsServer(int port) throws IOException {
        try (InputStream in = NewsServer.class.getResourceAsStream("/server/news.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            channels.put(channel.getAsJsonObject().get("id").getAsInt(), channel.getAsJsonObject());
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("articles")) {
            // Each article starts as a deep copy of "defaults" and its own fields then overwrite
            // those keys; the copy keeps articles from sharing nested objects.
            JsonObject article = data.getAsJsonObject("defaults").deepCopy();
            element.getAsJsonObject().entrySet().forEach(e -> article.add(e.getKey(), e.getValue()));
            all.add(article);
        }
        // Sorted newest first by publishTime so that every list built from articles answers newest
        // first; with a repeated uuid, the older article's fields replace the newer's but stay in
        // the newer's place.
        all.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        all.forEach(a -> articles.put(a.get("uuid").getAsString(), a));
        // Bound to the loopback address only; port 0 lets the system pick a free port, which
        // port() then reports, and a backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /**
     * Turns a failed start, such as a port already in use, into an unchecked exception.
     */
    public static NewsServer start(int port) {
        try {
            return new NewsServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("news server could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        // Uses the first argument as the port, or 8080 without one, and prints the base URL
        // clients should call.
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /**
     * The port actually bound, which differs from the one asked for when that was 0.
     */
    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * A delay of 0 closes the listener at once; shutdownNow interrupts handlers still running.
     */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * A copy, so the caller sees a snapshot, oldest first, that later requests do not change.
     */
    public synchronized List<String> favouriteUuids() {
        return new ArrayList<>(favourites);
    }

    public synchronized List<String> browseUuids() {
        return new ArrayList<>(browsed);
    }

    /**
     * Each log map is copied too, so callers cannot alter the stored logs.
     */
    public synchronized List<Map<String, String>> shareLogs() {
        List<Map<String, String>> copy = new ArrayList<>();
        shares.forEach(s -> copy.add(new LinkedHashMap<>(s)));
        return copy;
    }

    /**
     * Takes the path without its query, as counted in handle; 0 for a path never requested.
     */
    public synchronized int requestCount(String path) {
        return counts.getOrDefault(path, 0);
    }

    /** The records of one kind that the app wrote (e.g. "feedback"), oldest first. */
    public synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> copy = new ArrayList<>();
        records.getOrDefault(kind, List.of()).forEach(r -> copy.add(new LinkedHashMap<>(r)));
        return copy;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The body is read first and whole, because multipart file parts are parsed from it
            // before any answer is chosen.
            byte[] upload = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            // File parts overwrite query parameters of the same name.
            params.putAll(fileParts(exchange.getRequestHeaders().getFirst("Content-Type"), upload));
            synchronized (this) {
                counts.merge(path, 1, Integer::sum);
            }
            Matcher file = FILE.matcher(path);
            boolean named = file.matches() && EXTENSIONS.get(file.group(1)).equals(file.group(3));
            byte[] body = named ? file(file.group(1), file.group(2)) : null;
            if (body != null) {
                // The extension decides the type; the pattern allows only png, mp4 and html here.
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8";
                send(exchange, 200, type, body);
                return;
            }
            // A well-formed file path whose file does not exist gets a 404 without looking at the
            // JSON paths.
            JsonObject reply = named ? null : answer(path, params);
            int status = reply == null ? 404 : 200;
            if (reply == null) {
                reply = reply(404, "chemin inconnu : " + path, null);
            }
            // "{base}" is replaced in the serialized text, so any field of the data, and even a
            // message quoting the path, carries this server's own base URL.
            String json = GSON.toJson(reply).replace("{base}", baseUrl());
            send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closed in finally so that an exception while answering still releases the exchange.
            exchange.close();
        }
    }

    /**
     * The length is sent in the headers before the body; with a length of 0 the JDK server
     * switches to chunked encoding instead.
     */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The file parts of a multipart body, by part name: the file's name and its size in bytes. */
    private static Map<String, String> fileParts(String type, byte[] body) {
        Map<String, String> parts = new LinkedHashMap<>();
        // Without a Content-Type or a boundary in it the body is not multipart and no parts are
        // returned.
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return parts;
        }
        // one char a byte, so lengths are byte counts
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            // Header bytes are turned back into UTF-8 text so that filenames with non-ASCII
            // characters read correctly.
            String headers = end < 0 ? "" : new String(part.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher file = FILE_PART.matcher(headers);
            if (file.find()) {
                // the content ends with the line break before the next boundary
                parts.put(file.group(1), file.group(2) + " (" + (part.length() - end - 6) + " octets)");
            }
        }
        return parts;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            // The raw query is split before decoding, so an encoded '&' or '=' inside a value
            // stays in that value; "a=b=c" gives a = "b=c", "a" alone gives a = "", empty names
            // are skipped and a repeated name keeps its last value.
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return params;
    }

    /**
     * pageNum defaults to 0 when missing or not a number, so the paths that check page < 1 reject
     * a request without it.
     */
    private synchronized JsonObject answer(String path, Map<String, String> p) {
        int page = number(p.get("pageNum"));
        switch (path) {
            case "/fr/1.0/article/list": {
                // A channelId that is not a number gives null and finds no channel, so it fails as
                // an unknown channel.
                JsonObject channel = channels.get(integer(p.get("channelId")));
                if (channel == null || page < 1) {
                    return fail(400, channel == null ? "channelId inconnu" : "pageNum invalide");
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : articles.values()) {
                    if (!isWithdrawn(a) && a.get("channelId").getAsInt() == channel.get("id").getAsInt()) {
                        list.add(a);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("xi", channel.get("xi"));
                result.add("list", items(list, page));
                return ok(result);
            }
            case "/fr/1.0/article/detail": {
                String uuid = p.get("uuid");
                JsonObject article = articles.get(uuid);
                if (uuid == null) {
                    return fail(400, "uuid manquant");
                } else if (article == null || isWithdrawn(article)) {
                    return fail(404, WITHDRAWN + (article == null ? " : article inconnu" : " : article retiré"));
                }
                return ok(item(article));
            }
            case "/fr/1.0/article/search": {
                // Trimmed and folded, so case and accents never matter; title, desc and, for
                // non-link articles, the content without tags are searched.
                String keyword = fold(p.getOrDefault("keyword", "").trim());
                if (keyword.isEmpty() || page < 1) {
                    return fail(400, keyword.isEmpty() ? "keyword manquant" : "pageNum invalide");
                }
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject a : articles.values()) {
                    if (!isWithdrawn(a) && mentions(a, keyword)) {
                        matches.add(a);
                    }
                }
                JsonObject result = new JsonObject();
                // size counts every match, while list holds only the requested page.
                result.addProperty("size", matches.size());
                result.add("list", items(matches, page));
                return ok(result);
            }
            case "/fr/1.0/article/collect/add":
            case "/fr/1.0/article/browse/add": {
                // uuids, comma-separated, wins over a single uuid; one unknown uuid rejects the
                // whole request and nothing is recorded.
                List<String> uuids = uuids(p.getOrDefault("uuids", p.get("uuid")));
                if (uuids.isEmpty() || !articles.keySet().containsAll(uuids)) {
                    return fail(400, uuids.isEmpty() ? "uuid manquant" : "article inconnu");
                }
                List<String> records = path.contains("collect") ? favourites : browsed;
                for (String uuid : uuids) {
                    // a favourite keeps its place; a page read again moves to the top of the history
                    if (records == browsed || !records.contains(uuid)) {
                        records.remove(uuid);
                        records.add(uuid);
                    }
                }
                return ok(null);
            }
            case "/fr/1.0/article/collect/delete": {
                List<String> uuids = uuids(p.getOrDefault("uuids", p.get("uuid")));
                if (uuids.isEmpty()) {
                    return fail(400, "uuids manquant");
                }
                // Unknown uuids are ignored and the reply is a success even when nothing was
                // removed.
                favourites.removeAll(uuids);
                return ok(null);
            }
            case "/fr/1.0/article/collect/list":
            case "/fr/1.0/article/browse/list": {
                if (page < 1) {
                    return fail(400, "pageNum invalide");
                }
                List<JsonObject> list = new ArrayList<>();
                (path.contains("collect") ? favourites : browsed).forEach(uuid -> list.add(articles.get(uuid)));
                // Stored oldest first, so the reversed list answers newest first; a page past the
                // end gives an empty array.
                Collections.reverse(list);
                return ok(items(list, page));
            }
            case "/fr/1.0/article/browse/delete":
                // The whole history is cleared whatever the parameters.
                browsed.clear();
                return ok(null);
            case "/fr/1.0/app/version":
                return ok(data.get("version"));
            case "/fr/1.0/log/share":
                // sharePlatform must be a whole number of at least 1; then every parameter of the
                // request is logged as it came.
                if (number(p.get("sharePlatform")) < 1) {
                    return fail(400, "sharePlatform invalide");
                }
                shares.add(p);
                return ok(null);
            case "/1.0/article/detail2": {
                String uuid = p.get("articleUuid");
                JsonObject article = articles.get(uuid);
                if (uuid == null) {
                    return fail(400, "articleUuid manquant");
                } else if (article == null || isWithdrawn(article)) {
                    // ArticleJumper takes a reply without data for an article that is not there
                    return reply(200, WITHDRAWN, null);
                }
                // A link article gets jumpType 2 and jumpUrl its content; any other gets jumpType
                // 1 and its page on this server.
                JsonObject jump = item(article);
                boolean link = article.get("isLink").getAsBoolean();
                jump.addProperty("articleUuid", article.get("uuid").getAsString());
                jump.addProperty("jumpType", link ? 2 : 1);
                jump.addProperty("jumpUrl", jump.get("shareUrl").getAsString());
                return ok(jump);
            }
            default:
                return route(path, p, page);
        }
    }

    private JsonObject route(String path, Map<String, String> p, int page) {
        // A path known neither here nor in answer gives null, which handle turns into a 404.
        if (!ROUTES.containsKey(path)) {
            return null;
        }
        String[] route = ROUTES.get(path).split(" ");
        // Record actions work on the list of their kind, created empty on first use even by a
        // read; other actions get an empty list they never write to.
        List<Map<String, String>> kept = route[0].matches("add|remove|records")
                ? records.computeIfAbsent(route[1], kind -> new ArrayList<>()) : List.of();
        // pageNum is checked only when given; without it the lists below answer page 1.
        if (p.containsKey("pageNum") && page < 1) {
            return fail(400, "pageNum invalide");
        }
        JsonObject result = new JsonObject();
        switch (route[0]) {
            case "articles":
            case "videos": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : articles.values()) {
                    // Videos are the articles of type 2; for "articles" every type is kept.
                    if (!isWithdrawn(a) && selects(a, p) && (route[0].equals("articles") || a.get("type").getAsInt() == 2)) {
                        list.add(a);
                    }
                }
                // "data" answers the bare array; any other key wraps it in an object beside the
                // total size.
                if (route[1].equals("data")) {
                    return ok(items(list, Math.max(page, 1)));
                }
                result.addProperty("size", list.size());
                result.add(route[1], items(list, Math.max(page, 1)));
                return ok(result);
            }
            case "channels": {
                JsonArray list = new JsonArray();
                List<Map<String, String>> hobbies = records.getOrDefault("hobby", List.of());
                // Only the last hobby record counts: with hobbyIds "1,3" channels 1 and 3 are
                // followed, as is any channel whose id is the thirdUuid of a subscribe record.
                List<String> followed = hobbies.isEmpty() ? List.of() : uuids(hobbies.get(hobbies.size() - 1).get("hobbyIds"));
                for (JsonElement element : data.getAsJsonArray("channels")) {
                    JsonObject channel = element.getAsJsonObject().deepCopy();
                    String id = channel.get("id").getAsString();
                    boolean subscribed = followed.contains(id) || records.getOrDefault("subscribe", List.of())
                            .stream().anyMatch(r -> id.equals(r.get("thirdUuid")));
                    channel.addProperty("subscribe", subscribed);
                    // the channels fit in one page, so a later page is empty
                    if ((subscribed || route.length == 1) && page <= 1) {
                        list.add(channel);
                    }
                }
                return ok(list);
            }
            case "add": {
                // The record is every parameter plus a new id, which replaces any id the app sent;
                // the reply returns the record.
                Map<String, String> record = new LinkedHashMap<>(p);
                record.put("id", String.valueOf(++lastRecordId));
                kept.add(record);
                return ok(GSON.toJsonTree(record));
            }
            case "remove":
                // Without a non-empty value every record would match in holds and all would be
                // removed, so such a request is refused.
                if (p.values().stream().allMatch(String::isEmpty)) {
                    return fail(400, "paramètres manquants");
                }
                // Every matching record is removed; 404 in the body when none matched.
                return kept.removeIf(r -> holds(r, p)) ? ok(null) : fail(404, route[1] + " introuvable");
            case "records": {
                List<Map<String, String>> list = new ArrayList<>();
                kept.stream().filter(r -> holds(r, p)).forEach(list::add);
                Collections.reverse(list);
                // from is capped at the list size, so a page past the end gives an empty list
                // while size still counts every match.
                int from = Math.min(list.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
                result.addProperty("size", list.size());
                result.add("list", GSON.toJsonTree(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
                return ok(result);
            }
            default:
                // Reached by "sign-in" paths, which succeed with no data.
                return ok(null);
        }
    }

    /**
     * Whether an article is one that the parameters ask for: of a channel (channelId, xinHuaUuid,
     * or tag: the channel's name), of a type, with a keyword, published after updateTime, or beside
     * the article id in its channel.
     */
    private boolean selects(JsonObject a, Map<String, String> p) {
        // Each parameter that is missing defaults to the article's own value, so that test passes
        // and only the parameters given narrow the choice.
        String channel = a.get("channelId").getAsString();
        // With id, the article of that uuid must exist, be another article and share the channel;
        // an unknown id selects nothing.
        JsonObject beside = articles.get(p.get("id"));
        String name = channels.get(a.get("channelId").getAsInt()).get("name").getAsString();
        // channelId, or failing it xinHuaUuid, is compared as text, so "01" does not select
        // channel 1.
        return p.getOrDefault("channelId", p.getOrDefault("xinHuaUuid", channel)).equals(channel)
                && fold(p.getOrDefault("tag", name)).equals(fold(name))
                && p.getOrDefault("type", a.get("type").getAsString()).equals(a.get("type").getAsString())
                && mentions(a, fold(p.getOrDefault("keyword", "").trim()))
                && a.get("publishTime").getAsLong() > (p.getOrDefault("updateTime", "").matches("\\d{1,18}") ? Long.parseLong(p.get("updateTime")) : 0)
                && (!p.containsKey("id") || beside != null && beside != a && beside.get("channelId").getAsString().equals(channel));
    }

    private static boolean mentions(JsonObject a, String keyword) {
        String text = a.get("title").getAsString() + " " + a.get("desc").getAsString()
                + (a.get("isLink").getAsBoolean() ? "" : " " + a.get("content").getAsString().replaceAll("<[^>]*>", " "));
        // An empty keyword is contained in any text, so it matches every article.
        return fold(text).contains(keyword);
    }

    /** Whether a record holds every parameter given that has a value (names in any case; paging aside). */
    private static boolean holds(Map<String, String> record, Map<String, String> p) {
        // With record {articleUuid: "x", id: "3"}, parameters {ArticleUuid: "x", pageNum: "2"}
        // match, while {id: "4"} does not.
        return p.entrySet().stream().allMatch(e -> e.getKey().startsWith("page") || e.getValue().isEmpty()
                || record.entrySet().stream().anyMatch(r -> r.getKey().equalsIgnoreCase(e.getKey()) && r.getValue().equals(e.getValue())));
    }

    /** The bytes of an image, a page or a video that the data names, or null. */
    private byte[] file(String kind, String name) throws IOException {
        if (kind.equals("img")) {
            // Images come from the classpath under /server/img/; a missing one gives null and so a
            // 404.
            try (InputStream in = NewsServer.class.getResourceAsStream("/server/img/" + name + ".png")) {
                return in == null ? null : in.readAllBytes();
            }
        }
        if (kind.equals("video")) {
            for (JsonObject a : articles.values()) {
                // A video exists only when some article's mediaUrl ends with its path, and every
                // such video gets the same 16 bytes.
                if (a.get("mediaUrl").getAsString().endsWith("/video/" + name + ".mp4")) {
                    // the header box of an MP4 file; nothing decodes it
                    return new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
                }
            }
            return null;
        }
        // A page of the data's "pages" wins over an article of the same uuid; withdrawn and link
        // articles have no page.
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
        JsonObject article = articles.get(name);
        if (page == null && (article == null || isWithdrawn(article) || article.get("isLink").getAsBoolean())) {
            return null;
        }
        String title = (page != null ? page : article).get("title").getAsString();
        String body = page != null ? page.get("body").getAsString() : article.get("content").getAsString();
        // The title and body are put into the HTML as they are, without escaping.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        // Replaced here because file bodies skip the replacement that handle does on JSON replies.
        return html.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    /** An article as the app reads it: the data's fields, plus its share page and favourite state. */
    private JsonObject item(JsonObject article) {
        // A deep copy, so the fields added below never change the stored article; the withdrawn
        // flag is left out of what the app sees.
        JsonObject item = article.deepCopy();
        item.remove("withdrawn");
        String uuid = item.get("uuid").getAsString();
        boolean link = item.get("isLink").getAsBoolean();
        item.addProperty("shareUrl", link ? item.get("content").getAsString() : "{base}/page/" + uuid + ".html");
        item.addProperty("collectStatus", favourites.contains(uuid));
        // Type 2 gives itemType 3; otherwise showType 5 gives 2 and anything else 1.
        item.addProperty("itemType", item.get("type").getAsInt() == 2 ? 3 : item.get("showType").getAsInt() == 5 ? 2 : 1);
        return item;
    }

    private JsonArray items(List<JsonObject> list, int page) {
        JsonArray items = new JsonArray();
        // page must be at least 1, which every caller checks or enforces with Math.max; a page
        // past the end gives an empty array.
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            items.add(item(list.get(i)));
        }
        return items;
    }

    private static boolean isWithdrawn(JsonObject article) {
        // An article without the flag is not withdrawn.
        return article.has("withdrawn") && article.get("withdrawn").getAsBoolean();
    }

    private static List<String> uuids(String csv) {
        List<String> uuids = new ArrayList<>();
        // Null or blank input gives an empty list; pieces are trimmed and empty ones dropped, so "
        // a,,b " gives [a, b].
        for (String uuid : (csv == null ? "" : csv).split(",")) {
            if (!uuid.trim().isEmpty()) {
                uuids.add(uuid.trim());
            }
        }
        return uuids;
    }

    /** Lower case without accents, so that "economie" finds "Économie". */
    private static String fold(String text) {
        // NFD splits an accented letter into its base letter and a combining mark, and the marks
        // are then removed.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static Integer integer(String value) {
        try {
            // A null or non-numeric value throws NumberFormatException here and so gives null.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The whole number given, or 0 when it is missing or not a number. */
    private static int number(String value) {
        // "abc" gives 0 and "-2" gives -2, which the page and sharePlatform checks then reject.
        Integer number = integer(value);
        return number == null ? 0 : number;
    }

    private static JsonObject ok(JsonElement result) {
        return reply(200, "success", result);
    }

    private static JsonObject fail(int code, String msg) {
        // The failure code is only the body's "code"; handle still sends HTTP 200 for any non-null
        // reply.
        return reply(code, msg, null);
    }

    /**
     * The envelope of every JSON reply: code, msg and data, with data written as null when absent.
     */
    private static JsonObject reply(int code, String msg, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", result);
        return reply;
    }
}
