package unnamed;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class ApiClientProvider {

    public static jc0.a clientBuilder = new jc0.a();
    /**
     * Created lazily and shared by both factory methods, so whichever runs first fixes its
     * settings.
     */
    public static xg0 client = null;

    public static String termsUrl = "https://www.corporate.example/site-services/terms-of-use";

    /**
     * A new builder with these timeouts is made on every call, but it reaches the client only
     * while client is null. Later calls return the cached instance unchanged.
     */
    public static xg0 createClient() {

        jc0.a clientBuilder = new jc0.a();
        clientBuilder.b(5, TimeUnit.MINUTES);
        clientBuilder.F(30, TimeUnit.SECONDS);
        clientBuilder.H(15, TimeUnit.SECONDS);
        jc0 clientHttp = clientBuilder.a();

        if (client == null) {

            xg0.b builder = new xg0.b().b("https://www.service.example/service/V1/App/YOUR_API_KEY/").f(clientHttp).a(ch0.f());
            client = builder.d();
        }

        return client;
    }

    public static xg0 createClientFor(Activity activity) {
        // This replaces the static builder each time, even when the cached client is returned.
        clientBuilder = new jc0.a();
        clientBuilder.b(5, TimeUnit.MINUTES);
        clientBuilder.F(30, TimeUnit.SECONDS);
        clientBuilder.H(15, TimeUnit.SECONDS);

        if (client == null) {

            xg0.b builder = new xg0.b().b("https://www.service.example/service/V1/App/YOUR_API_KEY/").f(clientBuilder.a()).a(ch0.f());
            client = builder.d();
        }

        return client;
    }
}
