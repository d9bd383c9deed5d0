/*
 * Builds and caches two Retrofit clients, each tied to the base URL it was built with. One
 * converts bodies through lenient Gson and allows 20 requests at once. The other converts bodies
 * to strings and allows 4. Each getter returns its cached client until it is asked for a different
 * URL, and then it builds a new one.
 */
package com.app.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String SERVICE_URL = "https://www.payments.example/ASP.Net_Ajax/";

    private static Retrofit retrofit = null;
    private static String baseUrl = null;
    private static Retrofit retrofitS = null;
    private static String baseUrlS = null;

    public static Retrofit getClient(String bsurl) {
        // The client is rebuilt when none is cached or the URL changed: getClient(A), then
        // getClient(B), then getClient(A) builds three clients.
        if (retrofit == null || !bsurl.equals(baseUrl)) {
            baseUrl = bsurl;
            OkHttpClient httpClient = new OkHttpClient();
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(20);
            // newBuilder keeps the default client's settings but swaps in this dispatcher, whose
            // limit applies across all hosts at once.
            httpClient = httpClient.newBuilder().dispatcher(dispatcher).build();

            // Lenient mode lets Gson accept loosely formed JSON that strict parsing would reject.
            Gson gson = new GsonBuilder().setLenient().create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(bsurl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }
    public static Retrofit getClientString(String bsurl) {
        // This has its own cache fields, so switching this URL leaves the JSON client untouched.
        if (retrofitS == null || !bsurl.equals(baseUrlS)) {
            baseUrlS = bsurl;
            OkHttpClient httpClient = new OkHttpClient();
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(4);
            httpClient = httpClient.newBuilder().dispatcher(dispatcher).build();
            retrofitS = new Retrofit.Builder()
                    .baseUrl(bsurl)
                    .addConverterFactory(new ToStringConverterFactory())
                    .client(httpClient)
                    .build();
        }
        return retrofitS;
    }
}
