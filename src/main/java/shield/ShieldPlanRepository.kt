package shield

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import callback.RequestCallback
import com.lanmerex.config.UserConfig
import com.lanmerex.shield.bean.UpdateChangeRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import qm.ShieldPlan
import retrofit2.http.Body
import retrofit2.http.POST
import service.BaseTranslationService
import tracker.TaskTracker

/**
 * The account's masked-word plans and the shield switch, as the chat-management screen shows
 * them. The switch is on while any plan is switched on.
 */
class ShieldPlanRepository(private val userConfig: UserConfig) {

    private val plans = MutableLiveData<List<ShieldPlan>>(emptyList())

    private val shieldEnabled = MutableLiveData(false)

    fun getPlan(index: Int): ShieldPlan? = plans.value?.getOrNull(index)

    fun isShieldEnabled(): Boolean = shieldEnabled.value == true

    fun getShieldEnabledData(): LiveData<Boolean> = shieldEnabled

    fun addPlanObserver(observer: Observer<List<ShieldPlan>>) {
        plans.observeForever(observer)
    }

    fun removePlanObserver(observer: Observer<List<ShieldPlan>>) {
        plans.removeObserver(observer)
    }

    fun clear() {
        plans.postValue(emptyList())
        shieldEnabled.postValue(false)
    }

    fun refresh() {
        shieldEnabled.postValue(plans.value.orEmpty().any { it.isSwitchOn() })
    }

    /** Fetches the account's plans from the backend. */
    fun load() {
        request(null) { it.getPlans() }
    }

    /**
     * The shield switch was tapped. With no plan yet, [action] shows the plan setting; otherwise
     * every plan is switched on (the shield was off) or off on the backend, and [callback] gets
     * the new state or the error.
     */
    fun showPlanSetting(action: Runnable, callback: RequestCallback<Boolean>) {
        val list = plans.value.orEmpty()
        if (list.isEmpty()) {
            action.run()
            return
        }
        val status = if (isShieldEnabled()) 0 else 1
        request(callback) { api -> list.indices.map { api.updateChange(UpdateChangeRequest(it, status = status)) }.last() }
    }

    /** Switches one plan on or off on the backend. */
    fun switchPlan(plan: ShieldPlan, on: Boolean, callback: RequestCallback<Boolean>) {
        val index = plans.value.orEmpty().indexOf(plan)
        if (index < 0) return
        request(callback) { it.updateChange(UpdateChangeRequest(index, status = if (on) 1 else 0)) }
    }

    /** Runs one backend call; the plans it answers replace the kept ones on the UI thread. */
    private fun request(callback: RequestCallback<Boolean>?, call: suspend (ShieldApi) -> ShieldPlans?) {
        val job = GlobalScope.launch(userConfig.getScope()) {
            val answer = try {
                call(BaseTranslationService().getService(ShieldApi::class.java))
            } catch (e: Exception) {
                null
            }
            if (!isActive) return@launch
            AndroidUtilities.runOnUIThread {
                val list = answer?.plans
                if (list == null) {
                    callback?.onError(LocaleController.getString(R.string.ShieldSettingFailed))
                    return@runOnUIThread
                }
                plans.value = list
                shieldEnabled.value = list.any { it.isSwitchOn() }
                callback?.success(isShieldEnabled())
            }
        }
        TaskTracker.getInstance().add(job)
    }

    class ShieldPlans(val plans: List<ShieldPlan>?)

    interface ShieldApi {
        @POST("/shield/get_plans")
        suspend fun getPlans(): ShieldPlans?

        @POST("/shield/update_change")
        suspend fun updateChange(@Body request: UpdateChangeRequest): ShieldPlans?
    }
}
