/*
 * Loads the type "1" subscribe list and the user's hobby list, and saves hobby ids. Each call
 * subscribes the caller's observer through RetrofitClient's subscribe2. When the composite given
 * to the constructor is non-null, it then adds the observer to that composite, so all three
 * requests are tracked there.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HobbyApi extends DisposableHolder {

    /**
     * A null composite is allowed; each method checks it before adding.
     */
    public HobbyApi(CompositeDisposable disposables) {
        super(disposables);
    }

    /**
     * This requests type "1" through the same getSubscribeList endpoint that CollectionApi.getTypeCount
     * uses with a caller-supplied type.
     */
    public void getTypeOneList(DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getSubscribeList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void getHobbyList(DisposableObserver<ResponseBody> observer) {
        // The map stays empty; it is logged and passed only because getUserHobbyList is called
        // with a map.
        HashMap<String, String> map = new HashMap<>();

        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getUserHobbyList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void saveHobbies(String hobbyIds, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // hobbyIds is sent as one string, exactly as the caller formatted it; nothing is split or
        // joined here.
        map.put("hobbyIds", hobbyIds);

        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().saveHobby(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }
}
