/*
 * Stand-in for the travijuu NumberPicker library (not served): told when a step would leave the
 * range; limit is the bound that was reached and exceededValue the value the step would give.
 */
package com.travijuu.numberpicker.library.Interface;

public interface LimitExceededListener {
    void limitExceeded(int limit, int exceededValue);
}
