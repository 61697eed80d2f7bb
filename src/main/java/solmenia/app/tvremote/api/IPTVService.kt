package solmenia.app.tvremote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import unnamed.ResponseBody
import unnamed.bv2

interface IPTVService {
    @GET
    @Streaming
    fun downloadFile(
        @Url fileUrl: String
    ): bv2<Response<ResponseBody>>
}
