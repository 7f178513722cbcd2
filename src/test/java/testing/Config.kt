package testing

import backend.Backend
import callback.RequestCallback
import com.lanmerex.config.AppConfig
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import service.BaseTranslationService

/** Fetches the app config from a backend stand-in started for it, then stops the backend. */
fun fetchAppConfig() {
    val backend = Backend()
    System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
    val done = CountDownLatch(1)
    AppConfig.instance.fetchConfig(false, object : RequestCallback<Boolean> {
        override fun onError(message: String?) {}
        override fun success(t: Boolean?) = done.countDown()
    })
    assertTrue(done.await(10, TimeUnit.SECONDS))
    backend.stop()
}
