/*
 * Wraps an IabResult as a checked exception. Every constructor ends in the (IabResult, Exception)
 * one, which takes its message from the result and keeps the result for getResult.
 */
package com.soltanex.billing;

/**
 *
 * Exception issued when an attempt to perform an operation fails.
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, (Exception)null);

    }

    public IabException(int response, String message) {
        this((new IabResult(response, message)));
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        this.mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this((new IabResult(response, message)), cause);
    }

    public IabResult getResult() { return this.mResult; }
}
