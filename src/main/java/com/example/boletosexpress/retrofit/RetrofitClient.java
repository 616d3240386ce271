package com.example.boletosexpress.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * System property that points the app at another server than APIConfig.BASE_URL, such as the
     * stand-in server in stubs/server: -Dboletosexpress.baseUrl=http://127.0.0.1:8080/
     */
    public static final String BASE_URL_PROPERTY = "boletosexpress.baseUrl";
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, APIConfig.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
