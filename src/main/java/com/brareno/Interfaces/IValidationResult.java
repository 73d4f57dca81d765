/*
 * Callback a validator reports through: either an error with two integer codes, or success.
 */
package com.brareno.Interfaces;

public interface IValidationResult {
    public void onValidationError(int errorCode, int which);
    public void onValidationSuccess();
}
