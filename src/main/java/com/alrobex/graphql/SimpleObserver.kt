/*
 * Observer whose four callbacks all do nothing, so a stream subscribed with it runs while its
 * items, errors and completion are discarded.
 */
package com.alrobex.graphql

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SimpleObserver : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        // no-ops
    }

    override fun onNext(t: Any) {
        // no-ops
    }

    override fun onError(e: Throwable) {
        // no-ops
    }

    override fun onComplete() {
        // no-ops
    }
}
