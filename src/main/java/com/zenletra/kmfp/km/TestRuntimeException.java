/*
 * Unchecked exception raised when a mock error flag forces a failure path.
 */
package com.zenletra.kmfp.km;

public class TestRuntimeException extends RuntimeException{

    public TestRuntimeException(String message) {
        super(message);
    }

    public TestRuntimeException() {

    }
}
