/*
 * Handles only String return types. For any other type it returns null, which Retrofit takes as a
 * pass to the next registered converter factory.
 */
package com.app.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands a response body to a {@code Call<String>} as its text.
 */
public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws java.io.IOException {
                // Reads the whole body into memory as one string.
                return value.string();
            }
        };
    }
}
