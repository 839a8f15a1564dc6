package unnamed

import android.content.Context
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.shared.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The signed-in user's profile on the server: [update] saves a change (the user update call) and,
 * once saved, keeps it in [UserDataController]. Completes on the main thread.
 */
class UserDataModel(private val context: Context) {

    fun update(update: UserInfoUpdate): Completable = Completable.fromAction {
        val response = runBlocking {
            Repository.request(Repository.ServiceType.PDS_AUTHENTICATED, context.getString(R.string.url_user_update), update,
                Any::class.java)
        }
        if (response is ApiResponse.Error) throw response.error ?: Exception()
        UserDataController.getInstance().userData = UserData(update.firstName, update.lastName, update.email, update.phone,
            update.year, update.month)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
