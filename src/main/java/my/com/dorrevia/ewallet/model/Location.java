/*
 * Public-field result of a location lookup: coordinates, accuracy, an error code and message, and
 * a success flag.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class Location implements Serializable {

    public double latitude;
    public double longitude;
    public float accuracy;
    /**
     * 错误码
     */
    public int error;
    /**
     * 错误信息
     */
    public String errorMessage;

    public boolean success;
}
