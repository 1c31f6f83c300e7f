/*
 * Builds the app's OkHttp client in one of two modes, picked by whether certificateStream is set
 * when buildClient runs. With a certificate stream, createTrustManager loads its X.509
 * certificates into an in-memory key store, that trust manager backs a TLS socket factory, and
 * addAuthHeaders stamps each request with token, device, timestamp and signature headers. Without
 * one, the platform's default TLS setup is kept and addFormTokens appends a stored token and the
 * bundle label to form bodies. Both clients share the same logging interceptors and a trailing
 * CustomInterceptor. getInstance lazily creates one shared instance held in a static field.
 */
package com.taltedex.baselib.network;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManager {

    public static OkHttpManager instance;

    /**
     * Read only by buildClient; when it is null the client uses the form-token path and the
     * platform's default trust.
     */
    public InputStream certificateStream;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public InputStream getCertificateStream() {
        return certificateStream;
    }

    public static Response addAuthHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Seconds since the epoch, not milliseconds: for example, 1,700,000,000,123 ms becomes
        // 1,700,000,000, which goes into both the timestamp header and the signature input.
        int timestamp = (int) (System.currentTimeMillis() / 1000L);
        // The token is read from MMKV on each request, so a token saved after the client is built
        // is still used. The signature is the MD5 hex of device id, timestamp and a fixed salt
        // string joined in that order.
        builder.addHeader("Authorization", "Bearer " + MMKV.defaultMMKV().decodeString("user_token"))
                .addHeader("deviceIdentify", DeviceUtils.getUniqueDeviceId())
                .addHeader("timestamp", String.valueOf(timestamp))
                .addHeader("signature", EncryptUtils.encryptMD5ToString(DeviceUtils.getUniqueDeviceId() + timestamp + "SIGNATURE_SALT_PLACEHOLDER"))
                .addHeader("deviceType", "android")
                .addHeader("appVersion", AppUtils.getAppVersionName())
                .addHeader("content-type", "application/json");

        //添加请求头
        return chain.proceed(builder.build());
    }

    /**
     * Only form-encoded bodies are rewritten; JSON, multipart, bodyless and other requests pass
     * through unchanged.
     */
    public static Response addFormTokens(String appBundleLabel, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                // Copies names and values in their already-encoded form, so existing fields are
                // not encoded twice.
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            //添加token
            String token = MMKV.defaultMMKV().decodeString("yzx_token", "");
            // Logs only a mask, "***", when a token exists, so the token value never reaches the
            // log.
            LogUtils.i("yzx_tokenyzx_token:" + (token != null && !token.isEmpty() ? "***" : ""));
            // A missing token becomes an empty field rather than being left out, so the server
            // always receives a token key.
            bodyBuilder.add("token", token != null ? token : "");
            // Added after the token, so for an original body "a=1" the new body is
            // "a=1&token=…&app_bundle_label=…".
            bodyBuilder.add("app_bundle_label", appBundleLabel);
            //构造新的请求
            builder.method(request.method(), bodyBuilder.build());
        }
        // In the non-form case this builder is an unmodified copy of the original request.
        return chain.proceed(builder.build());
    }

    public OkHttpClient buildClient(String appBundleLabel) {
        if (getCertificateStream() != null) {
            X509TrustManager trustManager;
            SSLSocketFactory sslSocketFactory;
            try {
                // Reads the whole certificate stream to build a trust manager that accepts only
                // those certificates.
                trustManager = createTrustManager(getCertificateStream());
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // A null key manager sends no client certificate, and a null SecureRandom lets the
                // platform choose its own source.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                // Security setup errors are unchecked here, so buildClient fails at once rather
                // than returning a client.
                throw new RuntimeException(e);
            }
            // HTTP/1.1 only in both variants. Interceptors run in the order added, so logging sees
            // the request before the auth headers or the form token are added, and never logs them.
            return new OkHttpClient.Builder().sslSocketFactory(sslSocketFactory, trustManager).protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .addInterceptor(new LoggingInterceptor.Builder()
                            .setLevel(Level.NONE)
                            .log(Log.INFO)
                            .request("Request")
                            .response("Response")
                            .build())
                    .addInterceptor(OkHttpManager::addAuthHeaders)
                    .addInterceptor(new CustomInterceptor()).build();
        }


        // With no certificate, the builder's default TLS setup is used and requests get form
        // tokens instead of auth headers.
        return new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new LoggingInterceptor.Builder()
                        .setLevel(Level.NONE)
                        .log(Log.INFO)
                        .request("Request")
                        .response("Response")
                        .build())
                .addInterceptor(chain -> addFormTokens(appBundleLabel, chain))
                .addInterceptor(new CustomInterceptor()).build();
    }

    public final KeyStore createKeyStore(final char[] password)
            throws GeneralSecurityException {
        try {
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream creates an empty key store instead of reading one.
            keyStore.load(null, password);
            return keyStore;
        } catch (final IOException e) {
            // With a null stream, no input is read, so an IOException is not expected here.
            throw new AssertionError(e);
        }
    }

    public final X509TrustManager createTrustManager(final InputStream certificateStream)
            throws GeneralSecurityException {

        // Accepts a PEM or DER stream that may hold several certificates; all are kept.
        final Collection<? extends Certificate> thisCert =
                CertificateFactory.getInstance("X.509").generateCertificates(certificateStream);
        // An empty set would yield a trust manager that rejects every server, so it fails early.
        if (thisCert.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        final char[] password = "password".toCharArray(); // Any password will work.
        final KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (final Certificate certificate : thisCert) {
            // Aliases are the positions as strings: three certificates are stored as "0", "1" and
            // "2".
            final String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        // Use it to build an X509 trust manager.
        final KeyManagerFactory keyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        final TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Built from this key store alone, so only the supplied certificates act as trust anchors,
        // not the system's.
        trustManagerFactory.init(keyStore);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Callers need exactly one X509TrustManager to pass to both sslSocketFactory and the
        // SSLContext.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }


}
