package banner;

import androidx.lifecycle.LifecycleOwner;

/**
 * Receives the banner's lifecycle events from BannerLifecycleObserverAdapter.
 */
public interface BannerPresenter {
    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
