/*
 * Forwards the ON_START, ON_STOP and ON_DESTROY events of one lifecycle owner to a banner
 * presenter, logging the event name first. It passes along the owner it was constructed with, and
 * it only gets these events once added as an observer to that owner's lifecycle.
 */
package com.lanmerex.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import banner.BannerPresenter;
import banner.OwnAiHolderFactory;

public class BannerLifecycleObserverAdapter implements LifecycleObserver
{
	private LifecycleOwner owner ;
	private BannerPresenter presenter;

	public BannerLifecycleObserverAdapter(LifecycleOwner owner, BannerPresenter presenter) {
		this.owner = owner;
		this.presenter = presenter;
	}
	
	@OnLifecycleEvent( Lifecycle.Event.ON_DESTROY )
	public void onDestroy() {
		// Logs before forwarding, so the event name is recorded even if the presenter call throws.
		OwnAiHolderFactory.log("onDestroy");
		presenter.onDestroy(owner);
	}
	
	@OnLifecycleEvent( Lifecycle.Event.ON_START )
	public void onStart() {
		OwnAiHolderFactory.log("onStart");
		presenter.onStart(owner);
	}
	
	@OnLifecycleEvent( Lifecycle.Event.ON_STOP )
	public void onStop() {
		OwnAiHolderFactory.log("onStop");
		presenter.onStop(owner);
	}
}
