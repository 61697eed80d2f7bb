/*
 * Streams a file from any full URL through Retrofit and returns it as an RxJava Observable whose
 * calls are subscribed on the IO scheduler. The service is built once, lazily, on first access to
 * the instance.
 */
package solmenia.app.tvremote.api

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IPTVService {
    @GET
    @Streaming
    fun downloadFile(
        @Url fileUrl: String
    ): Observable<Response<ResponseBody>>

    companion object {
        /** Playlist addresses are whole URLs; the base only completes one that is not. */
        val instance: IPTVService by lazy {
            Retrofit.Builder().baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build().create(IPTVService::class.java)
        }
    }
}
