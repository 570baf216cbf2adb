/*
 * Stand-in for the travijuu NumberPicker library (not served): how a value changed.
 */
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum {
    INCREMENT, DECREMENT, MANUAL
}
