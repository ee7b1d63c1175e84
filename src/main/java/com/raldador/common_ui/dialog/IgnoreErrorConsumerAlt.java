/*
 * Stateless consumer that does nothing; EmailInputDialog passes it to discard errors from its
 * button-state stream.
 */
package com.raldador.common_ui.dialog;

import unnamed.Action1;

final class IgnoreErrorConsumerAlt<T> implements Action1 {

    public static final IgnoreErrorConsumerAlt INSTANCE = new IgnoreErrorConsumerAlt();

    @Override
    public void call(Object obj) {
    }
}
