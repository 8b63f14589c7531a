/*
 * Error codes reported to FlowTracer when key operations fail; here 410 marks a key-load failure
 * and 412 an encryption failure.
 */
package com.zenletra.kmfp.km;

public interface AppletError {
    int ERROR_GENERIC = 1000;

    int ERROR_CODE_401 = 401;
    int ERROR_CODE_402 = 402;
    int ERROR_CODE_403 = 403;
    int ERROR_CODE_404 = 404;
    int ERROR_CODE_405 = 405;
    int ERROR_CODE_406 = 406;
    int ERROR_CODE_407 = 407;
    int ERROR_CODE_408 = 408;
    int ERROR_CODE_409 = 409;
    int ERROR_CODE_410 = 410;
    int ERROR_CODE_411 = 411;
    int ERROR_CODE_412 = 412;
    int ERROR_CODE_413 = 413;

    int ERROR_CODE_491 = 491;
}
