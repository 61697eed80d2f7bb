package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Kind 18: publishes response in viewModel, run in the view model's scope by ActionHandler kind 5.
 */
class CoroutineBlock(private val viewModel: ResponseViewModel, private val response: Response<*>, completion: Continuation<Unit>?, kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.response.value = response
    }
}
