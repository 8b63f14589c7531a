/*
 * Holds the details of one RFID tag: its ID, preferred name and status, plus the vehicle
 * registration number and class. Each is a public String field with a getter and setter that store
 * and return it unchanged.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class RFIDInfobean implements Serializable {

    public String getRfidTagID() {
        return rfidTagID;
    }

    public void setRfidTagID(String rfidTagID) {
        this.rfidTagID = rfidTagID;
    }

    public String getTagPreferredName() {
        return tagPreferredName;
    }

    public void setTagPreferredName(String tagPreferredName) {
        this.tagPreferredName = tagPreferredName;
    }

    public String getRfidTagStatus() {
        return rfidTagStatus;
    }

    public void setRfidTagStatus(String rfidTagStatus) {
        this.rfidTagStatus = rfidTagStatus;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public String getVehicleRegClass() {
        return vehicleRegClass;
    }

    public void setVehicleRegClass(String vehicleRegClass) {
        this.vehicleRegClass = vehicleRegClass;
    }

    /**
     * The fields are declared after the accessors but are public, so callers may bypass the
     * getters and setters; each field starts as null.
     */
    public String rfidTagID;
    public String tagPreferredName;
    public String rfidTagStatus;
    public String vehicleRegNo;
    public String vehicleRegClass;

}
