/*
 * Shared stateless consumer that does nothing, passed as an error handler so stream errors are
 * swallowed.
 */
package com.raldador.common_ui.dialog;

import unnamed.Action1;

final class IgnoreErrorConsumer<T> implements Action1 {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public void call(Object obj) {

    }
}
