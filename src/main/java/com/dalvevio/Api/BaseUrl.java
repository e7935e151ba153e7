package com.dalvevio.Api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseUrl {
    Context context;
    public static String baseURL;
    public BaseUrl(Context context)
    {
        this.context=context;
        // Constructing any instance overwrites the shared static base URL with the "baseurl"
        // setting, or the company server's address when none is set.
        baseURL=context.getSharedPreferences("Shp_companyid", Context.MODE_PRIVATE)
                .getString("baseurl","https://biometric.example/app1/");
    }

    /**
     * The API at this base URL, with Gson reading the answers.
     */
    public ApiServer apiServer() {
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServer.class);
    }

}
