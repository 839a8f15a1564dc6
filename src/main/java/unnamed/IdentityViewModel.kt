package unnamed

import android.content.Context
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.shared.R
import com.pellatia.shared.centralauth.idvision.models.EvaluateExamRequest
import com.pellatia.shared.centralauth.idvision.models.EvaluateExamResponse
import com.pellatia.shared.centralauth.idvision.models.ExamMethodRequest
import com.pellatia.shared.centralauth.idvision.models.ExamMethodResponse
import com.pellatia.shared.centralauth.models.Response
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking

/**
 * State of the identity check: the page shown (with the answer it was opened with) and whether a
 * call is running; and its two calls on the signed-in service: the exam method (the user's details
 * give a set of questions) and the exam evaluation (the answers give a pass, a failure or more
 * questions). Answers arrive on the main thread.
 */
class IdentityViewModel(private val context: Context) {
    private val state = PublishSubject.create<Pair<IdVisionState, Response?>>()
    private val viewState = PublishSubject.create<ViewState.Visibility>()

    fun getState(): Observable<Pair<IdVisionState, Response?>> = state

    fun setState(value: Pair<IdVisionState, Response?>) = state.onNext(value)

    fun getViewState(): Observable<ViewState.Visibility> = viewState

    fun examMethod(request: ExamMethodRequest): Single<ExamMethodResponse> =
        post(R.string.url_id_vision_exam_method, request, ExamMethodResponse::class.java)

    fun evaluateExam(request: EvaluateExamRequest): Single<EvaluateExamResponse> =
        post(R.string.url_id_vision_evaluate_exam, request, EvaluateExamResponse::class.java)

    private fun <T> post(url: Int, body: Any, type: Class<T>): Single<T> = Single.fromCallable {
        when (val response = runBlocking {
            Repository.request(Repository.ServiceType.PDS_AUTHENTICATED, context.getString(url), body, type)
        }) {
            is ApiResponse.Success -> type.cast(response.response) ?: throw IllegalStateException("empty answer")
            is ApiResponse.Error -> throw response.error ?: Exception()
        }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { viewState.onNext(ViewState.Visibility.Show) }
        .doFinally { viewState.onNext(ViewState.Visibility.Hide) }
}
