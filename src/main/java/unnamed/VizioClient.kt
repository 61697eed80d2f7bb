package unnamed

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import solmenia.app.tvremote.api.vizio.VizioService
import solmenia.app.tvremote.api.vizio.response.PairingResponse

/**
 * The API of one Vizio TV at baseUrl (https://ip:port/). The TV's certificate is its own, so any
 * certificate and host name is accepted. Request bodies are JSON text; replies are read by Gson.
 */
class VizioClient(baseUrl: String) {
    val service: VizioService

    init {
        val trustManagers = arrayOf<TrustManager>(LocalTrustManager(0))
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagers, SecureRandom())
        val httpClient = OkHttpClient.Builder()
            .callTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier(LocalHostnameVerifier())
            .build()
        service = Retrofit.Builder().baseUrl(baseUrl).client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(VizioService::class.java)
    }

    /** Asks the TV to show a PIN; the reply holds the challenge that the PIN answers. */
    suspend fun requestPairing(): PairingResponse =
        service.startPairing("{\"DEVICE_ID\":\"12345\",\"DEVICE_NAME\":\"TV Remote\"}")
}
