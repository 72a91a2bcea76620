package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;

import io.reactivex.disposables.a_2;
import io.reactivex.observers.d_2;
import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HobbyApi extends DisposableHolder {

    public HobbyApi(a_2 disposables) {
        super(disposables);
    }

    /**
     * This requests type "1" through the same getByType endpoint that CollectionApi.getTypeCount
     * uses with a caller-supplied type.
     */
    public void getTypeOneList(d_2<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        LogUtils2.logError("map", map.toString());
        z<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getByType(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.b(observer);
        }
    }

    public void getHobbyList(d_2<ResponseBody> observer) {
        // The map is always empty, so the log line only ever prints an empty map.
        HashMap<String, String> map = new HashMap<>();

        LogUtils2.logError("map", map.toString());
        z<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getHobbyList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.b(observer);
        }
    }

    public void saveHobbies(String hobbyIds, d_2<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // hobbyIds is passed through unchanged, so the caller must build the joined id string in
        // the format the server expects.
        map.put("hobbyIds", hobbyIds);

        z<ResponseBody> observable = RetrofitClient.getInstance().getApiService().saveHobbies(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.b(observer);
        }
    }
}
