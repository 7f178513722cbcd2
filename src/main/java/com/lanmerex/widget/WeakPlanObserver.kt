package com.lanmerex.widget

import androidx.lifecycle.Observer
import qm.ShieldPlan

/** A weak observer of the shield plan list. */
class WeakPlanObserver(observer: Observer<List<ShieldPlan>>) : WeakValueObserver<List<ShieldPlan>>(observer)
