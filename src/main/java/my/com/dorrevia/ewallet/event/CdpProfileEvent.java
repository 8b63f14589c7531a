/*
 * Holds a list of CdpCornerMark objects in one public, mutable field.
 */
package my.com.dorrevia.ewallet.event;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;

public class CdpProfileEvent {
    public ArrayList<CdpCornerMark> cornerMarks;
}
