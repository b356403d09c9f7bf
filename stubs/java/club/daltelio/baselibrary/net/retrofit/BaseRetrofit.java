// Stand-in for the in-house base library (club.daltelio.baselibrary): Retrofit services against the app host.
package club.daltelio.baselibrary.net.retrofit;

import com.chat.qsai.foundation.config.AppManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofit {

    public static <T> T createService(Class<T> service) {
        return new Retrofit.Builder()
            .baseUrl(AppManager.getHost())
            .client(new OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service);
    }
}
