package com.dalvevio.Api;

import android.content.Context;

public class BaseUrl {
    Context context;
    public static String baseURL;
    public BaseUrl(Context context)
    {
        this.context=context;
        // Constructing any instance overwrites the shared static base URL.
        baseURL="https://biometric.example/app1/";
    }

}
