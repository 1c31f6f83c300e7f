/*
 * Tests the networking layer against MockWebServer or the test backend. It covers how
 * VideoRepository turns results into LiveData and ApiException, the two OkHttp clients
 * OkHttpManager builds, SSLSocketClient's trust checks, and the bodies the Retrofit APIs send when
 * arguments are left to their defaults. The shared server answers queued responses in order, its
 * recorded requests are read back with takeRequest, and it is shut down after each test.
 * Certificates come from SelfSigned, which runs keytool, and OkHttp's log output is captured
 * through java.util.logging.
 */
package com.example.businessvideobailing

import android.os.Looper
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.example.businessvideobailing.logic.repository.VideoRepository
import com.taltedex.baselib.network.ApiException
import com.taltedex.baselib.network.OkHttpManager
import com.taltedex.baselib.network.SSLSocketClient
import com.taltedex.baselib.network.model.BaseResultBean
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.coroutines.runBlocking
import network.api.UserApi
import network.api.VideoApi
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

class NetworkTest : AppTest() {
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    /**
     * Returns the first Result the LiveData delivers, waiting until the request has finished.
     */
    private fun <T> LiveData<Result<T>>.result(): Result<T> {
        var r: Result<T>? = null
        observeForever { r = it }
        waitUntil { r != null }
        return r!!
    }

    private fun latestToast(): String? {
        // Idling first runs main-thread posts, so a toast queued by a background response is shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return lastToast()
    }

    /** What OkHttp's logging wrote while [block] ran. */
    private fun logged(block: () -> Unit): String {
        val lines = StringBuilder()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { lines.append(record.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        }
        // The logger is the one named after OkHttpClient. The handler is removed in finally, so
        // later calls are not collected here.
        val logger = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
        try { block() } finally { logger.removeHandler(handler) }
        return lines.toString()
    }

    @Test
    fun appRequestsCarryTheStoredTokenAndMapServerCodesToResults() {
        loggedIn()
        val added = VideoRepository.addCollect(1).result().getOrThrow()
        assertEquals(1, added.code)
        // Gson reads JSON numbers inside a Map as Double, hence 1.0.
        assertEquals(1.0, (added.data as Map<*, *>)["is_collect"])

        // Video 999 does not exist on the backend, so code 0 becomes an ApiException carrying the
        // server's msg, which is also toasted.
        val missing = VideoRepository.getVideoDetails(999).result().exceptionOrNull() as ApiException
        assertEquals(0, missing.code)
        assertEquals("视频不存在", missing.message)
        assertEquals("视频不存在", latestToast())
    }

    @Test
    fun plainClientAppendsTokenAndLabelToFormBodiesOnlyAndToastsCode0Msgs() {
        MMKV.defaultMMKV().encode("yzx_token", "tok1")
        // A code 0 answer: its msg is toasted, yet the body still reaches the caller unchanged, as
        // the first send checks.
        val failed = "{\"code\":0,\"msg\":\"余额不足\",\"data\":null}"
        server.enqueue(MockResponse().setBody(failed))
        // Responses go out in queue order: the form post gets the failure, and the JSON post and
        // the GET get the successes.
        repeat(2) { server.enqueue(MockResponse().setBody("{\"code\":1,\"msg\":\"成功\"}")) }
        server.enqueue(MockResponse().setBody("{\"code\":0,\"msg\":\"次数已用完\"}"))
        val client = OkHttpManager().buildClient("label_x")
        fun send(request: Request.Builder) = client.newCall(request.build()).execute().body!!.string()
        val form = FormBody.Builder().add("name", "a b&c").add("page", "2").build()
        // The request is logged without the token the client adds.
        val log = logged { assertEquals(failed, send(Request.Builder().url(server.url("/f")).post(form))) }
        // Passing log as the message shows what was written if the check fails; the added token
        // must not appear in it.
        assertTrue(log, log.contains("page=2") && !log.contains("tok1"))
        assertEquals("余额不足", latestToast())
        ShadowToast.reset()
        send(Request.Builder().url(server.url("/j")).post("{\"page\":2}".toRequestBody("application/json".toMediaType())))
        send(Request.Builder().url(server.url("/g?page=2")))
        assertNull(latestToast())

        val expected = FormBody.Builder().add("name", "a b&c").add("page", "2")
            .add("token", "tok1").add("app_bundle_label", "label_x").build()
        // The expected body is encoded by FormBody itself, so "a b&c" is escaped the same way,
        // with token and label after the original fields.
        assertEquals(Buffer().also { expected.writeTo(it) }.readUtf8(), server.takeRequest().body.readUtf8())
        // The JSON body and the GET query are sent unchanged, with nothing added.
        assertEquals("{\"page\":2}", server.takeRequest().body.readUtf8())
        val get = server.takeRequest()
        assertEquals("/g?page=2", get.path)
        assertEquals(0L, get.bodySize)

        // msg as the last field is found too.
        send(Request.Builder().url(server.url("/l")))
        assertEquals("次数已用完", latestToast())
    }

    @Test
    fun certificateClientTrustsOnlyItsCertificatesAndSignsRequests() {
        val trusted = SelfSigned("trusted")
        val other = SelfSigned("other")
        MMKV.defaultMMKV().encode("user_token", "ut1")
        server.useHttps(trusted.serverSockets(), false)
        server.enqueue(MockResponse().setBody("{\"code\":1}"))
        // The certificate stream is set before buildClient, so the client is built to trust it.
        val manager = OkHttpManager().apply { certificateStream = trusted.certificate.encoded.inputStream() }
        val client = manager.buildClient("label_x")
        val form = FormBody.Builder().add("page", "2").build()
        val log = logged { client.newCall(Request.Builder().url(server.url("/s")).post(form).build()).execute().close() }
        assertTrue(log, log.contains("page=2") && !log.contains("ut1"))

        val sent = server.takeRequest()
        assertEquals("Bearer ut1", sent.getHeader("Authorization"))
        val device = DeviceUtils.getUniqueDeviceId()
        assertEquals(device, sent.getHeader("deviceIdentify"))
        val timestamp = sent.getHeader("timestamp")!!
        // The timestamp is in seconds; the 60 s margin allows for slow runs.
        assertTrue(Math.abs(timestamp.toLong() - System.currentTimeMillis() / 1000) < 60)
        // The signature is the MD5 of device id, timestamp and the salt string joined in that
        // order, written as upper-case hex with two digits per byte.
        val md5 = MessageDigest.getInstance("MD5").digest((device + timestamp + "SIGNATURE_SALT_PLACEHOLDER").toByteArray())
        assertEquals(md5.joinToString("") { "%02X".format(it) }, sent.getHeader("signature"))
        assertEquals("android", sent.getHeader("deviceType"))
        assertEquals(AppUtils.getAppVersionName(), sent.getHeader("appVersion"))
        // Unlike the plain client, this one leaves the form body as it was and sends the token
        // only in a header.
        assertEquals("page=2", sent.body.readUtf8())

        // A second server presents a certificate the client does not hold, so the handshake must
        // fail with an IOException.
        val stranger = MockWebServer().apply { useHttps(other.serverSockets(), false) }
        stranger.enqueue(MockResponse())
        try {
            assertThrows(IOException::class.java) {
                client.newCall(Request.Builder().url(stranger.url("/")).build()).execute()
            }
        } finally {
            stranger.shutdown()
        }
        // An empty stream holds no certificate, and createTrustManager refuses it with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { manager.createTrustManager(ByteArray(0).inputStream()) }
    }

    @Test
    fun sslSocketClientFollowsThePlatformTrustStore() {
        val trusted = SelfSigned("trusted")
        val store = File.createTempFile("platform", ".p12").apply { deleteOnExit() }
        // A PKCS12 trust store holding only the trusted certificate, written to a temp file and
        // named through the standard javax.net.ssl properties.
        KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("ca", trusted.certificate) }
            .store(store.outputStream(), "secret".toCharArray())
        val properties = mapOf("javax.net.ssl.trustStore" to store.path, "javax.net.ssl.trustStorePassword" to "secret",
            "javax.net.ssl.trustStoreType" to "PKCS12")
        properties.forEach { (k, v) -> System.setProperty(k, v) }
        try {
            val tm = SSLSocketClient()
            tm.checkServerTrusted(arrayOf(trusted.certificate), "RSA")
            assertThrows(CertificateException::class.java) { tm.checkServerTrusted(arrayOf(SelfSigned("other").certificate), "RSA") }
            assertEquals(0, tm.acceptedIssuers.size)
        } finally {
            // Cleared in finally, so later tests use the default trust store again.
            properties.keys.forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun repositoryTurnsServerCodesNullBodiesAndTransportFailuresIntoApiExceptions() {
        val api = retrofit().create(VideoApi::class.java)
        // Queues the answer when one is given, runs await on an addCollect call and returns the
        // ApiException it must throw; service lets the call go to another server.
        fun failure(answer: MockResponse?, service: VideoApi = api): ApiException {
            answer?.let { server.enqueue(it) }
            return assertThrows(ApiException::class.java) { runBlocking { VideoRepository.await(service.addCollect(1)) } }
        }
        server.enqueue(MockResponse().setBody("{\"code\":1,\"msg\":\"成功\",\"data\":{\"n\":2}}"))
        // Code 1 returns the whole bean, and the data's 2 comes back as 2.0 from Gson.
        assertEquals(BaseResultBean(1, mapOf("n" to 2.0), "成功", null), runBlocking { VideoRepository.await(api.addCollect(1)) })

        val rejected = failure(MockResponse().setBody("{\"code\":5,\"msg\":\"已下架\"}"))
        assertEquals(5 to "已下架", rejected.code to rejected.message)
        assertEquals("已下架", latestToast())
        val silent = failure(MockResponse().setBody("{\"code\":2}"))
        // Without msg the exception's message is the empty string, while the code is kept.
        assertEquals(2 to "", silent.code to silent.message)
        // An HTTP error status gives code 400 even though the body says code 1.
        assertEquals(400, failure(MockResponse().setResponseCode(500).setBody("{\"code\":1}")).code)
        // Started and stopped again, so its address refuses connections; the transport failure is
        // also mapped to 400.
        val closed = MockWebServer().apply { start(); shutdown() }
        assertEquals(400, failure(null, retrofit(closed).create(VideoApi::class.java)).code)

        // As LiveData: a body that is no result bean, or a bean that is neither code 1 nor carries
        // data, is a failure, not a crash or a wait forever.
        server.enqueue(MockResponse().setBody("{\"n\":2}"))
        val plain = retrofit().create(PlainApi::class.java)
        // PlainApi's body parses as a map, not a result bean, so the LiveData fails with the
        // generic message.
        val notABean = VideoRepository.requestAsLiveData { VideoRepository.await(plain.get()) }.result()
        assertEquals("请求失败", notABean.exceptionOrNull()!!.message)
        val noData = VideoRepository.requestAsLiveData { BaseResultBean(0, null, "已下架", null) }.result()
        assertEquals("已下架", noData.exceptionOrNull()!!.message)
    }

    /**
     * A Retrofit interface whose GET returns a plain map, used to hand await a body that is no
     * result bean.
     */
    interface PlainApi {
        @GET("p")
        fun get(): Call<Map<String, Any>>
    }

    @Test
    fun defaultImplsSendTheDocumentedDefaults() {
        val retrofit = retrofit()
        val video = retrofit.create(VideoApi::class.java)
        val user = retrofit.create(UserApi::class.java)
        // Each $default call takes the explicit arguments, then a bit mask where bit n, counting
        // from 0, means parameter n takes its declared default, then a last null. In
        // getCollectList(video, 3, 0, 2, null) mask 2 marks pagesize, so the 0 is ignored and 20
        // is sent, while mask 0 keeps the explicit 5. Mask 1 fills the first parameter of
        // getLandingPageList, and 0x20 fills the sixth parameter of the order calls with alipay or
        // wxpay.
        val sent = mapOf<Call<*>, String>(
            VideoApi.DefaultImpls.`getCollectList$default`(video, 3, 0, 2, null) to "page=3&pagesize=20",
            VideoApi.DefaultImpls.`getApplyList$default`(video, 3, 0, 2, null) to "page=3&pagesize=20",
            VideoApi.DefaultImpls.`getSystemMessageList$default`(video, 3, 0, 2, null) to "page=3&pagesize=20",
            UserApi.DefaultImpls.`getHotVideoList$default`(user, 3, 0, 2, null) to "page=3&pagesize=20",
            VideoApi.DefaultImpls.`getVideoRecommendList$default`(video, 7, 3, 0, 4, null) to "video_category_id=7&page=3&pagesize=20",
            VideoApi.DefaultImpls.`getCollectList$default`(video, 3, 5, 0, null) to "page=3&pagesize=5",
            VideoApi.DefaultImpls.`getLandingPageList$default`(video, null, 1, null) to "system_type=android",
            VideoApi.DefaultImpls.`createOrderAli$default`(video, 4, "a", 2, 1, "pkg", null, 0x20, null) to
                "video_id=4&age_range=a&landing_page_id=2&source=1&app_bundle_id=pkg&pay_type=alipay",
            VideoApi.DefaultImpls.`createOrderWX$default`(video, 4, "a", 2, 1, "pkg", null, 0x20, null) to
                "video_id=4&age_range=a&landing_page_id=2&source=1&app_bundle_id=pkg&pay_type=wxpay",
        )
        // Each call runs against its own queued response, and its body is checked at once, so the
        // map's order does not matter.
        for ((call, body) in sent) {
            server.enqueue(MockResponse().setBody("{\"code\":1}"))
            call.execute()
            assertEquals(body, server.takeRequest().body.readUtf8())
        }
        assertThrows(UnsupportedOperationException::class.java) {
            // A non-null last argument is refused with UnsupportedOperationException.
            VideoApi.DefaultImpls.`getLandingPageList$default`(video, null, 1, Any())
        }
    }

    /**
     * A plain OkHttpClient without the app's interceptors, so these tests see only what the API
     * interfaces and the converter produce.
     */
    private fun retrofit(to: MockWebServer = server) = Retrofit.Builder().baseUrl(to.url("/")).client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create()).build()

    /** A key pair and self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private class SelfSigned(alias: String) {
        private val store: KeyStore
        val certificate: X509Certificate

        init {
            // createTempFile leaves an empty file that keytool would not load as a keystore, so
            // the file is deleted and only its path kept.
            val file = File.createTempFile(alias, ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val exit = ProcessBuilder(keytool, "-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.path, "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor()
            assertEquals(0, exit)
            store = KeyStore.getInstance("PKCS12").apply { FileInputStream(file).use { load(it, "secret".toCharArray()) } }
            certificate = store.getCertificate(alias) as X509Certificate
        }

        // TLS with the store's key as the server identity and default trust, handed to
        // MockWebServer.useHttps.
        fun serverSockets() = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(store, "secret".toCharArray()) }.keyManagers, null, null)
        }.socketFactory
    }
}
