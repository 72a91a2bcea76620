/*
 * Sends login requests: an SMS code for a mobile number, a login with mobile and code, and a
 * one-click login check with access and auth codes. Each method builds a string map and subscribes
 * the caller's observer through RetrofitClient's subscribe2. The class holds no
 * CompositeDisposable, so disposing those observers is left to the caller.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.http.RetrofitClient;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginApi {
    public void  sendSmsCode(String mobile,DisposableObserver<ResponseBody> observer){
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().sendMsg(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    public void loginWithMobileCode(String mobile,String code,DisposableObserver<ResponseBody> observer){
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        // The mobile number and the code go in the same request, both as given, with no trimming
        // or validation here.
        map.put("code",code);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().login(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    public void verifyOneClickLogin(String accessCode,String authCode,DisposableObserver<ResponseBody> observer){
        Map<String,String> map = new HashMap<>();
        map.put("accessCode",accessCode);
        map.put("authCode",authCode);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().loginOneClick(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }
}
