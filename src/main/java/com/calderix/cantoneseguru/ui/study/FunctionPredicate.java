package com.calderix.cantoneseguru.ui.study;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate whose test defers to DrawingStudyItemAdapter.invokePredicate with the held function.
 */
public final class FunctionPredicate implements Predicate {
    public final j7.b_2 function;

    public FunctionPredicate(j7.b_2 function2) {
        this.function = function2;
    }

    /**
     * and, or and negate forward to the Predicate$_CC default helpers instead of being
     * reimplemented here.
     */
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return DrawingStudyItemAdapter.invokePredicate(function, obj);
    }
}
