/*
 * Stand-in for the travijuu NumberPicker library (not served): told of every new value.
 */
package com.travijuu.numberpicker.library.Interface;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(int value, ActionEnum action);
}
