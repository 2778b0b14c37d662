package unnamed;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientProvider {

    public static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    /**
     * Created lazily and shared by both factory methods, so whichever runs first fixes its
     * settings.
     */
    public static Retrofit client = null;

    public static String termsUrl = "https://www.corporate.example/site-services/terms-of-use";

    /**
     * The system property debeers.api.url (e.g. a stand-in server) when it is set, else the given
     * placeholder. It is read each time a client is asked for.
     */
    public static String baseUrl(String placeholder) {
        return System.getProperty("debeers.api.url", placeholder);
    }

    /**
     * A new builder with these timeouts is made on every call, but it reaches the client only
     * while client is null or the base URL has changed. Later calls return the cached instance
     * unchanged.
     */
    public static Retrofit createClient() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        OkHttpClient clientHttp = clientBuilder.build();
        String url = baseUrl("https://www.service.example/service/V1/App/YOUR_API_KEY/");

        if (client == null || !client.baseUrl().toString().equals(url)) {

            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(url).client(clientHttp).addConverterFactory(GsonConverterFactory.create());
            client = builder.build();
        }

        return client;
    }

    public static Retrofit createClientFor(Activity activity) {
        // This replaces the static builder each time, even when the cached client is returned.
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        String url = baseUrl("https://www.service.example/service/V1/App/YOUR_API_KEY/");

        if (client == null || !client.baseUrl().toString().equals(url)) {

            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(url).client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create());
            client = builder.build();
        }

        return client;
    }
}
