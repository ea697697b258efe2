/*
 * One shared bus: post feeds a serialized PublishSubject and toObservable filters it by class.
 * Subscribers see only events posted after they subscribe.
 */
package com.zalratec.vmnovel.mvvmhabit.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxBus private constructor() {

    companion object {
        private val default = RxBus()

        fun getDefault(): RxBus = default
    }

    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)
}
