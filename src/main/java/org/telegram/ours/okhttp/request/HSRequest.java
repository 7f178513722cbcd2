package org.telegram.ours.okhttp.request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.telegram.ours.okhttp.callback.HSCallback;

/**
 * Posts an opcode request to the own server: the JSON body goes to url?opcode=N, the answer body
 * comes back as text.
 */
public class HSRequest {
    private static final HSRequest instance = new HSRequest();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    public static HSRequest getInstance() {
        return instance;
    }

    public void requestHttp(String url, int opcode, String json, HSCallback<String> callback) {
        Request request = new Request.Builder().url(url + "?opcode=" + opcode).post(RequestBody.create(json, JSON)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) { callback.onError(e); }

            @Override public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) throw new IOException("HTTP " + answer.code());
                    callback.onSuccess(answer.body().string());
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
