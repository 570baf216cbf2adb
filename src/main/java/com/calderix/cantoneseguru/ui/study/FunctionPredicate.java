/*
 * Adapts a Kotlin Function1 to a raw java.util.function.Predicate whose test delegates to
 * DrawingStudyItemAdapter.invokePredicate, passing the wrapped function and the tested item.
 */
package com.calderix.cantoneseguru.ui.study;


import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function2) {
        this.function = function2;
    }

    /**
     * and, negate and or only forward to the interface defaults, so combined predicates still call
     * this test; and and or reject a null argument.
     */
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return DrawingStudyItemAdapter.invokePredicate(function, obj);
    }
}
