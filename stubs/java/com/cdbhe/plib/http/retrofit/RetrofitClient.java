// Stand-in for the maker's library com.cdbhe.plib (not served by any registry): only the members tjtour calls.
package com.cdbhe.plib.http.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.cdbhe.plib.http.file.upload.FileUploadCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RetrofitClient {

    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String baseUrl = "";

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Builder get(String url) {
        return new Builder("GET", url);
    }

    public Builder post(String url) {
        return new Builder("POST", url);
    }

    public Builder upload(String url) {
        return new Builder("UPLOAD", url);
    }

    private interface Result {
        void success(ResponseBody body);

        void failure(Throwable e);
    }

    public class Builder {
        private final String method;
        private final String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String json;
        private File file;

        Builder(String method, String url) {
            this.method = method;
            this.url = url.startsWith("http") ? url : baseUrl + url;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder params(Map<String, Object> map) {
            params.putAll(map);
            return this;
        }

        public Builder header(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder headers(Map<String, String> map) {
            headers.putAll(map);
            return this;
        }

        public Builder upJson(Object body) {
            json = body instanceof String ? (String) body : new Gson().toJson(body);
            return this;
        }

        public Builder upFile(File file) {
            this.file = file;
            return this;
        }

        public void execute(ResCallback<ResponseBody> callback) {
            enqueue(new Result() {
                public void success(ResponseBody body) {
                    callback.onResponse(body);
                }

                public void failure(Throwable e) {
                    callback.onError(e);
                }
            });
        }

        public void execute(FileUploadCallback<ResponseBody> callback) {
            enqueue(new Result() {
                public void success(ResponseBody body) {
                    callback.onProgress(file.length(), file.length());
                    callback.onUpLoadSuccess(body);
                }

                public void failure(Throwable e) {
                    callback.onUpLoadFail(e);
                }
            });
        }

        private Request build() {
            Request.Builder request = new Request.Builder();
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.header(h.getKey(), h.getValue());
            }
            if (method.equals("GET")) {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    httpUrl.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
                }
                return request.url(httpUrl.build()).build();
            }
            RequestBody body;
            if (method.equals("UPLOAD")) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    multipart.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                }
                body = multipart.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
            } else if (json != null) {
                body = RequestBody.create(JSON, json);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    form.add(p.getKey(), String.valueOf(p.getValue()));
                }
                body = form.build();
            }
            return request.url(url).post(body).build();
        }

        private void enqueue(Result result) {
            client.newCall(build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> result.failure(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody raw = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message());
                        }
                        ResponseBody body = ResponseBody.create(raw.contentType(), raw.bytes());
                        mainHandler.post(() -> result.success(body));
                    } catch (IOException e) {
                        mainHandler.post(() -> result.failure(e));
                    }
                }
            });
        }
    }
}
