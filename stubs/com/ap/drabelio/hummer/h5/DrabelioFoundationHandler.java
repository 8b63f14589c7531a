// Stand-in for the Hummer e-KYC SDK (proprietary, not in the tree); only the members the app uses.
package com.ap.drabelio.hummer.h5;

/** The SDK's handler of the FoundationHandler actions; see DrabelioBaseH5Handler. */
public class DrabelioFoundationHandler extends DrabelioBaseH5Handler {
}
