package com.lorsanex.android_fr;

import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;

import java.util.function.Consumer;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Sends one request of an API facade with the app's ResponseHandler and waits for its reply.
 */
public final class ServiceReply {
    private ServiceReply() {
    }

    /** The body handed to onSuccess, or "échec : " and the message handed to onFailure. */
    public static String body(Consumer<DisposableObserver<ResponseBody>> request) {
        // The reply stays null until one of the callbacks has run, which is what the wait below
        // polls for.
        String[] reply = new String[1];
        request.accept(new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String msg) {
                // The prefix is how data() tells a failure from a body. A body that itself starts
                // with "échec" would be read as a failure.
                reply[0] = "échec : " + msg;
            }
        }));
        NewsServerRule.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** The data of a successful reply. */
    public static JsonElement data(Consumer<DisposableObserver<ResponseBody>> request) {
        String reply = body(request);
        assertFalse(reply, reply.startsWith("échec"));
        // This is null when the reply has no "data" member.
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /** The list of a successful paged reply. */
    public static JsonArray list(Consumer<DisposableObserver<ResponseBody>> request) {
        return data(request).getAsJsonObject().getAsJsonArray("list");
    }
}
