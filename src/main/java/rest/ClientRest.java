/*
 * Builds a Retrofit implementation of RestApi over OkHttp that logs full request and response
 * bodies and turns bodies into plain strings, and keeps it in a static field. Each constructor
 * rebuilds that field from its root URL, and get() returns whatever was built last. So a
 * ClientRest must be constructed before get() is called; before that, get() returns null.
 */
package rest;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ClientRest {


    private static final String TAG = ClientRest.class.getSimpleName();
    private static RestApi REST_CLIENT_SIMPLE;
    private static Context context;

    public ClientRest(String ROOT) {
        simpleRestClient(ROOT);

    }
    public ClientRest(String ROOT,Context ctx) {
        ClientRest.context = ctx;
        simpleRestClient(ROOT);

    }



    public static RestApi get() {
        return REST_CLIENT_SIMPLE;
    }

    private static void simpleRestClient(String ROOT) {

        //LOGGING
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();


        // set your desired log level
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // add logging as last interceptor
        okHttpClient.interceptors().add(logging);


        Retrofit retrofit = new Retrofit.Builder()
                // The system property youtube.api.root, where set, points the app at another server.
                .baseUrl(System.getProperty("youtube.api.root", ROOT))
                .addConverterFactory(new StringConverterFactory())
                .client(okHttpClient.build())
                .build();

        // Overwrites any earlier instance, so the latest constructor call wins for every caller of
        // get().
        REST_CLIENT_SIMPLE = retrofit.create(RestApi.class);
    }



}
